package chain.modules.survey.core.domain;

import inc.chaos.writer.xml.MapAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Report dataset.
 */
@XmlRootElement
@XmlType(name = "Report")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Report implements Serializable {

  
  /**
   * Serialisation UID.
   */
  public static final long serialVersionUID = 1280450050L;


  /**
   * Default constructor.
   */
  public Report() {
    // Default constructor
  }

  /**
   * Constructor.
   * @param survey (Survey) Survey initializer.
   * @param type (SurveyType) Survey type initializer.
   */
  public Report(Survey survey, SurveyType type) {
    // The type is set before the survey; both are plain assignments, so the order has no effect.
    setSurveyType(type);
    setSurvey(survey);
  }

  /**
   * Appends the fields to the buffer.
   * @param buffer (StringBuilder) Buffer to append to.
   * @return (StringBuilder) The same buffer.
   */
  protected StringBuilder toStringFields(StringBuilder buffer) {
    // Only mime, report content, file name and language are printed; survey, type, customer and
    // bundles are left out.
    buffer.append("mime='").append(this.getMime()).append("', ");
    buffer.append("report='").append(this.getReport()).append("', ");
    buffer.append("fileName='").append(this.getFileName()).append("', ");
    buffer.append("languageCode='").append(this.getLanguageCode()).append("', ");
    return buffer;
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder(this.getClass().getSimpleName()).append('{');
    return toStringFields(buffer).append('}').toString();
  }

  /**
   * Survey type.
   */
  private SurveyType surveyType;

  /**
   * Report survey type.
   * @return (SurveyType) Report survey type.
   */
  public SurveyType getSurveyType() {
    return surveyType;
  }
  
  /**
   * Report survey type.
   * @param surveyType (SurveyType) Report survey type.
   */
  public void setSurveyType(SurveyType surveyType) {
    this.surveyType = surveyType;
  }
  
  /**
   * Survey.
   */
  private Survey survey;
  
  /**
   * Survey dataset.
   * @return (Survey) Survey dataset
   */
  public Survey getSurvey() {
    return survey;
  }
  
  /**
   * Survey dataset.
   * @param survey (Survey) Survey dataset.
   */
  public void setSurvey(Survey survey) {
    this.survey = survey;
  }
  
  /**
   * Report mime type.
   */
  private String mime;

  public String getMime() {
    return mime;
  }

  public void setMime(String mime) {
    this.mime = mime;
  }

  /**
   * Report content.
   */
  private String report;

  public String getReport() {
    return report;
  }

  public void setReport(String report) {
    this.report = report;
  }

  /**
   * Report file name.
   */
  private String fileName;

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  private Customer customer;
  
  public Customer getCustomer() {
    return customer;
  }
  
  public void setCustomer(Customer customer) {
    this.customer = customer;
  }
  
  /**
   * Bundles start as an empty map and are bound to XML through MapAdapter, since JAXB cannot bind
   * a Map directly.
   */
  private Map<String, Object> bundles = new HashMap<>();

  @XmlJavaTypeAdapter(MapAdapter.class)
  public Map<String, Object> getBundles() {
    return bundles;
  }
  
  public void setBundles(Map<String, Object> bundles) {
    this.bundles = bundles;
  }

  /**
   * (String) Report language.
   */
  private String languageCode;
  
  public String getLanguageCode() {
    return languageCode;
  }

  public void setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
  }
}
