package chain.modules.survey.core.domain;

import chain.base.core.data.ChainInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Question to be used by all survey types.
 */
@XmlType(name = "Question")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Question implements Serializable {

  /**
   * Serialisation UID.
   */
  public static final long serialVersionUID = -1251508616L;

  /**
   * Default constructor.
   */
  public Question() {
    // Default constructor
  }
  
  /**
   * Constructor.
   * @param questionId Question id initializer.
   * @param surveyTypeId (long) Survey type id initializer.
   */
  public Question(Long questionId, long surveyTypeId) {
    // Boxed into the Long setter, so the stored type id is never null on this path.
    setQuestionId(questionId);
    setTypeId(surveyTypeId);
  }

  /**
   * Constructor.
   * @param sysName (String) System name.
   * @param questionType (String) Question type.
   * @param xType (String) Client type.
   * @param name (String) Question name.
   * @param shortName (String) Question short name.
   * @param cls (String) Style class.
   */
  public Question(String sysName, String questionType, String xType, String name, String shortName, String cls) {
    setSysName(sysName);
    setQuestionType(questionType);
    setXtype(xType);
    // The info is built with a null third argument, which replaces the default empty ChainInfo.
    setInfo(new ChainInfo(name, shortName, null));
    setStyleClass(cls);
  }

  /**
   * Append definition to a string builder.
   * @param builder (StringBuilder) builder to be appended.
   * @param indent (String) Indentation.
   * @return  (StringBuilder) Appended builder.
   */
  public StringBuilder append(StringBuilder builder, String indent) {
    // Gives a one line summary: indent, id, quoted system name, type and info, for example "  12
    // 'Org.Sector.Size' Numeric ...".
    builder.append(indent).append(this.getQuestionId()).append(" '").append(this.getSysName()).append("' ");
    builder.append(this.getQuestionType()).append(" ").append(this.getInfo());
    return builder;
  }

  /**
   * Appends the fields to the buffer.
   * @param buffer (StringBuilder) Buffer to append to.
   * @return (StringBuilder) The same buffer.
   */
  protected StringBuilder toStringFields(StringBuilder buffer) {
    buffer.append("questionId=").append(this.getQuestionId()).append(", ");
    buffer.append("parentId=").append(this.getParentId()).append(", ");
    buffer.append("typeId=").append(this.getTypeId()).append(", ");
    buffer.append("questionType='").append(this.getQuestionType()).append("', ");
    buffer.append("xtype='").append(this.getXtype()).append("', ");
    buffer.append("customType='").append(this.getCustomType()).append("', ");
    buffer.append("sysName='").append(this.getSysName()).append("', ");
    buffer.append("required=").append(this.getRequired()).append(", ");
    buffer.append("position=").append(this.getPosition()).append(", ");
    buffer.append("attachmentAllowed=").append(this.getAttachmentAllowed()).append(", ");
    buffer.append("layoutHint='").append(this.getLayoutHint()).append("', ");
    buffer.append("styleClass='").append(this.getStyleClass()).append("', ");
    buffer.append("validatorClass='").append(this.getValidatorClass()).append("', ");
    buffer.append("validatorHint='").append(this.getValidatorHint()).append("', ");
    buffer.append("editorClass='").append(this.getEditorClass()).append("', ");
    buffer.append("editorHint='").append(this.getEditorHint()).append("', ");
    buffer.append("iconCls='").append(this.getIconCls()).append("', ");
    buffer.append("iconUrl='").append(this.getIconUrl()).append("', ");
    buffer.append("template='").append(this.getTemplate()).append("', ");
    buffer.append("mime='").append(this.getMime()).append("', ");
    buffer.append("defaultValue='").append(this.getDefaultValue()).append("', ");
    // Only the size of the child list is printed so nested trees do not print recursively;
    // setQuestions may store null, which is checked here.
    if (getQuestions() != null) {
      buffer.append("questions[").append(this.getQuestions().size()).append("], ");
    } else {
      buffer.append("questions=null, ");
    }
    return buffer;
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder(this.getClass().getSimpleName()).append('{');
    return toStringFields(buffer).append('}').toString();
  }

  /**
   * Question id.
   */
  private Long questionId;

  public Long getQuestionId() {
      return this.questionId;
  }

  public void setQuestionId(Long questionId) {
      this.questionId = questionId;
  }

  /**
   * Id to the nearest parent question this one belongs to.
   */
  private Long parentId;

  public Long getParentId() {
      return this.parentId;
  }

  public void setParentId(Long parentId) {
      this.parentId = parentId;
  }

  /**
   * Id of the survey type.
   */
  private Long typeId;

  /**
   * The survey type id is left out of XML output; the question appears inside its type.
   */
  @XmlTransient
  public Long getTypeId() {
    return this.typeId;
  }

  public void setTypeId(Long typeId) {
    this.typeId = typeId;
  }

  /**
   * Question types.
   */
  public static String TYPE_REF = "Ref"; // Reference to a question
  /**
   * These constants are public and not final, so any caller can reassign them and change what the
   * TYPE_ names mean everywhere.
   */
  public static String TYPE_TEXT = "Text"; // Static HTML
  public static String TYPE_NUMERIC = "Numeric"; // Input of numbers (float, integer, money, percent)
  public static String TYPE_BOOLEAN = "Boolean"; // Input of boolean values (yes|no, true|false, combinations).
  public static String TYPE_DATE = "Date"; // Input of date/times
  public static String TYPE_TIME = "Time"; // Input of time
  public static String TYPE_GROUP = "Group"; // Grouping of questions
  public static String TYPE_BLOCK = "Block"; // Logical grouping with a single array of sub nodes.
  public static String TYPE_CUSTOM = "Custom"; // Custom type, see customType
  public static String TYPE_OBJECT = "Object"; // Object questions
  public static String TYPE_DATA = "Data"; // Data nodes
  public static String TYPE_KEY = "Key"; // Key nodes
  public static String TYPE_SELECT_ONE = "SelectOne"; // List of checkboxes with only one possible check
  public static String TYPE_SELECT_MANY = "SelectMany"; // List of checkboxes with many possible checks
  public static String TYPE_CONSTANT = "Constant"; // Constants (label, image, divider, example, serializable objects)

  /**
   * Question type, one of the TYPE_ constants.
   */
  private String questionType = Question.TYPE_TEXT;

  public String getQuestionType() {
    return questionType;
  }

  public void setQuestionType(String type) {
    this.questionType = type;
  }

  /**
   * Question client type.
   */
  private String xtype;

  public String getXtype() {
    return xtype;
  }

  public void setXtype(String xtype) {
    this.xtype = xtype;
  }

  /**
   * If question is of type Question.TYPE_CUSTOM, type points to a reference for that type.
   */
  private String customType;

  public String getCustomType() {
    return customType;
  }

  public void setCustomType(String customType) {
    this.customType = customType;
  }

  /**
   * Unique question name. Ex. Org.Sector.Size.
   */
  private String sysName;

  public String getSysName() {
    return sysName;
  }

  public void setSysName(String sysName) {
    this.sysName = sysName;
  }

  private boolean required;

  public boolean getRequired() {
    return required;
  }

  public void setRequired(boolean required) {
    this.required = required;
  }

  private int position;

  public int getPosition() {
      return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  /**
   * Attachment allowed
   */
  private boolean attachmentAllowed;

  public boolean getAttachmentAllowed() {
      return attachmentAllowed;
  }

  public void setAttachmentAllowed(boolean attachmentAllowed) {
    this.attachmentAllowed = attachmentAllowed;
  }

  /**
   * Layout hint (json) of the group.
   */
  private String layoutHint;

  public String getLayoutHint() {
      return layoutHint;
  }

  public void setLayoutHint(String layoutHint) {
      this.layoutHint = layoutHint;
  }

  /**
   * Class for presentation.
   */
  private String styleClass;

  public String getStyleClass() {
    return styleClass;
  }

  public void setStyleClass(String styleClass) {
    this.styleClass = styleClass;
  }

  /**
   * Validator: Special validator class.
   */
  private String validatorClass;

  public String getValidatorClass() {
    return validatorClass;
  }

  public void setValidatorClass(String validatorClass) {
      this.validatorClass = validatorClass;
  }

  /**
   * Validator: Pointer for validator parameters if needed
   */
  private String validatorHint;

  public String getValidatorHint() {
      return validatorHint;
  }

  public void setValidatorHint(String validatorHint) {
      this.validatorHint = validatorHint;
  }

  /**
   * Editor class for client to render.
   */
  private String editorClass;

  public String getEditorClass() {
    return editorClass;
  }

  public void setEditorClass(String editorClass) {
    this.editorClass = editorClass;
  }

  /**
   * Hint to client for edit manager: Path, number formatter, dito,...
   */
  private String editorHint;

  public String getEditorHint() {
      return editorHint;
  }

  public void setEditorHint(String editorHint) {
      this.editorHint = editorHint;
  }

  /**
   * (Object) Question info.
   */
  private ChainInfo info = new ChainInfo();

  public ChainInfo getInfo() {
    return this.info;
  }

  public void setInfo(ChainInfo info) {
    this.info = info;
  }

  /**
   * (String) Surface client classes.
   */
  private String iconCls;

  public String getIconCls() {
    return iconCls;
  }

  public void setIconCls(String iconCls) {
    this.iconCls = iconCls;
  }

  /**
   * (String) Icon url if not in CSS.
   */
  private String iconUrl;

  public String getIconUrl() {
    return iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  /**
   * (String) Visual template processed by client.
   * If type=TYPE_TEXT, template=HTML
   */
  private String template;

  public String getTemplate() {
    return template;
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  /**
   * (String) Optional attachment mime type.
   */
  private String mime;

  public String getMime() {
    return mime;
  }

  public void setMime(String mime) {
    this.mime = mime;
  }

  /**
   * (String) Default value initialisation as text.
   */
  private String defaultValue;

  public String getDefaultValue() {
    return defaultValue;
  }

  public void setDefaultValue(String defaultValue) {
    this.defaultValue = defaultValue;
  }

  /**
   * Child questions form a tree; the list starts empty and the wrapper is nillable so a null list
   * binds as a nil element.
   */
  private List<Question> questions = new ArrayList<>();

  @XmlElement(name = "question")
  @XmlElementWrapper(name = "questions", nillable = true)
  public List<Question> getQuestions() {
    return questions;
  }

  public void setQuestions(List<Question> questions) {
    this.questions = questions;
  }
}
