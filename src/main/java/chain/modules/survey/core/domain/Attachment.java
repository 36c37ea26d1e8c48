package chain.modules.survey.core.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Attachment to a survey answer.
 */
public class Attachment implements Serializable {

  /**
   * Serialization UID.
   */
  public static final long serialVersionUID = 187342001L;

  /**
   * Appends the fields to the buffer.
   * @param buffer (StringBuilder) Buffer to append to.
   * @return (StringBuilder) The same buffer.
   */
  protected StringBuilder toStringFields(StringBuilder buffer) {
    // Lists the id, answer id, mime type and description, each followed by ", ", so the closing
    // brace comes right after a trailing separator.
    buffer.append("attachmentId=").append(this.getAttachmentId()).append(", ");
    buffer.append("answerId=").append(this.getAnswerId()).append(", ");
    buffer.append("mimeType='").append(this.getMimeType()).append("', ");
    buffer.append("desc='").append(this.getDesc()).append("', ");
    return buffer;
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder(this.getClass().getSimpleName()).append('{');
    return toStringFields(buffer).append('}').toString();
  }


  /**
   * Attachment id.
   */
  private Long attachmentId;
  
  /**
   * Answer id.
   */
  private long answerId;
  
  /**
   * Attachment mime type.
   */
  private String mimeType;
  
  /**
   * Quick description of attachment.
   */
  private String desc;

  public Long getAttachmentId() {
    return attachmentId;
  }

  public void setAttachmentId(Long attachmentId) {
    this.attachmentId = attachmentId;
  }

  /**
   * The owning answer id is left out of XML binding; the answer itself carries the link.
   */
  @XmlTransient
  public long getAnswerId() {
    return answerId;
  }

  /**
   * A primitive long, so an unset answer id reads as 0, never null.
   */
  public void setAnswerId(long answerId) {
    this.answerId = answerId;
  }

  public String getMimeType() {
    return mimeType;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

}
