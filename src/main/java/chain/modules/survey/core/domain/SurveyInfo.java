package chain.modules.survey.core.domain;

import chain.base.core.data.ChainInfo;

import java.io.Serializable;

/**
 * Info for a bundle in a language context.
 */
public class SurveyInfo extends ChainInfo implements Serializable {

  /**
   * Serialisation UID.
   */
  public static final long serialVersionUID = -229328216L;

  /**
   * Appends the fields to the buffer.
   * @param buffer (StringBuilder) Buffer to append to.
   * @return (StringBuilder) The same buffer.
   */
  @Override
  public StringBuilder toStringFields(StringBuilder buffer) {
    // Own fields are printed before ChainInfo's fields; this override is public while the parent
    // keeps the same signature.
    buffer.append("infoId=").append(this.getInfoId()).append(", ");
    buffer.append("typeId=").append(this.getTypeId()).append(", ");
    // The key names a whole bundle or a part of one, and the classifier further names which
    // constant the key is for.
    buffer.append("key='").append(this.getKey()).append("', ");
    buffer.append("classifier='").append(this.getClassifier()).append("', ");
    super.toStringFields(buffer);
    return buffer;
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder(this.getClass().getSimpleName()).append('{');
    return toStringFields(buffer).append('}').toString();
  }

  /**
   * (Long) Info entity identifier.
   */
  private Long infoId;

  /**
   * (Long) Info entity identifier.
   * @return (Long) Info entity identifier.
   */
  public Long getInfoId() {
    return infoId;
  }

  /**
   * (Long) Info entity identifier.
   * @param infoId (Long) Info entity identifier.
   */
  public void setInfoId(Long infoId) {
    this.infoId = infoId;
  }

  /**
   * (Long) Foreign type key.
   */
  private Long typeId;

  /**
   * (Long) Foreign type key.
   * @return (Long) Foreign type key.
   */
  public Long getTypeId() {
    return typeId;
  }

  /**
   * (Long) Foreign type key.
   * @param typeId (Long) Foreign type key.
   */
  public void setTypeId(Long typeId) {
    this.typeId = typeId;
  }

  /**
   * Bundle key that maps to the bundle or part of a bundle.
   */
  private String key;

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  /**
   * (String) key constant identifier.
   */
  private String classifier;

  /**
   * (String) key constant identifier.
   * @return (String) key constant identifier.
   */
  public String getClassifier() {
    return classifier;
  }

  /**
   * (String) key constant identifier.
   * @param classifier (String) key constant identifier.
   */
  public void setClassifier(String classifier) {
    this.classifier = classifier;
  }
}
