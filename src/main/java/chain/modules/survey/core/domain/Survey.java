package chain.modules.survey.core.domain;

import chain.base.core.data.ChainEntityCreated;
import chain.base.core.data.ChainKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Survey entity where information about the current implemented survey
 * is stored.
 */
@XmlRootElement
@XmlType(name = "Survey")
@JsonIgnoreProperties(ignoreUnknown = true, value = {"name", "shortName", "desc", "languageCode"})
public class Survey extends ChainEntityCreated implements Serializable {

  /**
   * Serialisation UID.
   */
  public static final long serialVersionUID = 930091214L;

  // Ignored in both XML and JSON because it is computed from other fields.
  @XmlTransient
  @JsonIgnore
  public ChainKey getChainKey() {
    // A saved survey yields a SURVEY key with its id and code; without an id the key has no id.
    if (getSurveyId() != null) {
      return new SurveyKey(SurveyEntity.SURVEY, getSurveyId(), getCode());
    }
    return new SurveyKey(SurveyEntity.SURVEY);
  }

  /**
   * Appends the fields to the buffer.
   * @param buffer (StringBuilder) Buffer to append to.
   * @return (StringBuilder) The same buffer.
   */
  @Override
  protected StringBuilder toStringFields(StringBuilder buffer) {
    buffer.append("surveyId=").append(this.getSurveyId()).append(", ");
    buffer.append("code='").append(this.getCode()).append("', ");
    buffer.append("typeId=").append(this.getTypeId()).append(", ");
    buffer.append("currency='").append(this.getCurrency()).append("', ");
    buffer.append("state='").append(this.getState()).append("', ");
    buffer.append("languageCode='").append(this.getLanguageCode()).append("', ");
    buffer.append("customerJson='").append(this.getCustomerJson()).append("', ");
    // Only the answer count is printed, and null is reported because setAnswers may store null.
    if (getAnswers() != null) {
      buffer.append("answers[").append(this.getAnswers().size()).append("], ");
    } else {
      buffer.append("answers=null, ");
    }
    // Parent fields come after this class's fields, so the output reads from specific to general.
    super.toStringFields(buffer);
    return buffer;
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder(this.getClass().getSimpleName()).append('{');
    return toStringFields(buffer).append('}').toString();
  }

  /**
   * Primary key.
   */
  private Long surveyId;

  public Long getSurveyId() {
    return surveyId;
  }

  public void setSurveyId(Long surveyId) {
    this.surveyId = surveyId;
  }

  /**
   * Public id.
   */
  private String code;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  /**
   * Related survey type.
   */
  private long typeId;

  // A primitive long, so a survey with no type set reports 0.
  public long getTypeId() {
    return typeId;
  }

  public void setTypeId(long typeId) {
    this.typeId = typeId;
  }

  /**
   * Currency for survey report.
   */
  private String currency;

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  /**
   * (String) Survey state.
   */
  private String state;

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  /**
   * (String) Customer as JSON serialized object.
   */
  private String customerJson;

  public String getCustomerJson() {
    return customerJson;
  }

  public void setCustomerJson(String customerJson) {
    this.customerJson = customerJson;
  }

  // Starts empty so answers can be added without a null check; the XML wrapper is nillable for a
  // null list.
  private List<Answer> answers = new ArrayList<>();

  @XmlElement(name = "answer")
  @XmlElementWrapper(name = "answers", nillable = true)
  public List<Answer> getAnswers() {
    return answers;
  }

  public void setAnswers(List<Answer> answers) {
    this.answers = answers;
  }

  /*
   * Language code, delegated to the info.
   */
  public String getLanguageCode() {
    return getInfo().getLanguageCode();
  }

  public void setLanguageCode(String value) {
    getInfo().setLanguageCode(value);
  }
}
