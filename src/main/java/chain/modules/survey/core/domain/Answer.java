package chain.modules.survey.core.domain;

import chain.base.core.data.ChainKey;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to a survey.
 */
@XmlType(name = "Answer")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Answer implements Serializable {


  /**
   * Serialisation UID.
   */
  public static final long serialVersionUID = 2074209860L;

  /**
   * Default constructor.
   */
  public Answer() {
    // Default constructor
  }
  /**
   * Constructor.
   * @param questionId Question id initializer.
   * @param value Value initializer.
   * @param number Number initializer.
   * @param remark Remark initializer.
   */
  public Answer(Long questionId, String value, BigDecimal number, String remark) {
    // Survey id and survey code stay null, so the answer is bound to a survey only later, for
    // example through setSurveyKey.
    this(null, null, questionId, value, number, remark);
  }

  /**
   * Constructor.
   * @param id Answer id.
   * @param surveyCode Survey code.
   * @param questionId Question id initializer.
   * @param value Value initializer.
   * @param number Number initializer.
   * @param remark Remark initializer.
   */
  public Answer(Long id, String surveyCode, Long questionId, String value, BigDecimal number, String remark) {
    // Each value goes through its setter, so an override of a setter in a subclass also applies
    // during construction.
    setAnswerId(id);
    setSurveyCode(surveyCode);
    // The question id is unboxed to the primitive field here, so a null questionId throws a
    // NullPointerException.
    setQuestionId(questionId);
    setValue(value);
    setValueNumeric(number);
    setRemark(remark);
  }

  /**
   * Set the key.
   * @param key Chain key.
   */
  public void setSurveyKey(ChainKey key) {
    // Both the numeric id and the public code are taken from the key, so the two stay consistent;
    // a null key throws a NullPointerException.
    setSurveyId(key.getChainId());
    setSurveyCode(key.getCode());
  }


  /**
   * Answer id.
   */
  private Long answerId;

  /**
   * Survey id.
   */
  private Long surveyId;

  /**
   * Survey code.
   */
  private String surveyCode;

  /**
   * Block the answer belongs to.
   */
  private String blockId;

  /**
   * Question being answered.
   */
  private long questionId;

  /**
   * Answer.
   */
  private String value;

  /**
   * Some remark as answer.
   */
  private String remark;

  /**
   * Numeric answer. 
   */
  private BigDecimal valueNumeric;

  /**
   * Date answer.
   */
  private Date valueDate;

  /**
   * Answer from client id.
   */
  private String clientId;

  /**
   * Answer attachment mime type.
   */
  private String mime;

  /**
   * Every field is appended with a trailing ", ", so the text closes as "...mime='x', }";
   * subclasses can extend the list by overriding this method.
   */
  protected StringBuilder toStringFields(StringBuilder buffer) {
    buffer.append("answerId=").append(this.getAnswerId()).append(", ");
    buffer.append("surveyId=").append(this.getSurveyId()).append(", ");
    buffer.append("surveyCode='").append(this.getSurveyCode()).append("', ");
    buffer.append("blockId='").append(this.getBlockId()).append("', ");
    buffer.append("questionId=").append(this.getQuestionId()).append(", ");
    buffer.append("value='").append(this.getValue()).append("', ");
    buffer.append("remark='").append(this.getRemark()).append("', ");
    buffer.append("valueNumeric=").append(this.getValueNumeric()).append(", ");
    buffer.append("valueDate=").append(this.getValueDate()).append(", ");
    buffer.append("clientId='").append(this.getClientId()).append("', ");
    buffer.append("mime='").append(this.getMime()).append("', ");
    return buffer;
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder(this.getClass().getSimpleName()).append('{');
    return toStringFields(buffer).append('}').toString();
  }

  public Long getAnswerId() {
    return answerId;
  }

  public void setAnswerId(Long answerId) {
    this.answerId = answerId;
  }
  
  public Long getSurveyId() {
    return surveyId;
  }

  public void setSurveyId(Long surveyId) {
    this.surveyId = surveyId;
  }

  public String getSurveyCode() {
    return surveyCode;
  }

  public void setSurveyCode(String surveyCode) {
    this.surveyCode = surveyCode;
  }

  public String getBlockId() {
    return blockId;
  }

  public void setBlockId(String blockId) {
    this.blockId = blockId;
  }

  /**
   * A primitive long, so an answer that never had a question set reports 0 rather than null.
   */
  public long getQuestionId() {
    return questionId;
  }

  public void setQuestionId(long questionId) {
    this.questionId = questionId;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public BigDecimal getValueNumeric() {
    return valueNumeric;
  }

  public void setValueNumeric(BigDecimal valueNumeric) {
    this.valueNumeric = valueNumeric;
  }

  public Date getValueDate() {
    return valueDate;
  }

  public void setValueDate(Date valueDate) {
    this.valueDate = valueDate;
  }

  public String getClientId() {
    return clientId;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public String getMime() {
    return mime;
  }

  public void setMime(String mime) {
    this.mime = mime;
  }
}
