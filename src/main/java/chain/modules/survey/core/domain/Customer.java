/*
 * Customer data for the survey module, holding a sector, a return-on-investment figure, a company
 * and a primary contact through plain accessors. toString puts the simple class name and braces
 * around toStringFields, so a subclass that overrides the protected method changes what toString
 * prints.
 */
package chain.modules.survey.core.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Customer definitions.
 */
@XmlRootElement
@XmlType(name = "Customer")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Customer implements Serializable {

  /**
   * Serialisation UID.
   */
  public static final long serialVersionUID = 374788900L;

  /**
   * Appends the fields to the buffer.
   * @param buffer (StringBuilder) Buffer to append to.
   * @return (StringBuilder) The same buffer.
   */
  protected StringBuilder toStringFields(StringBuilder buffer) {
    // Only sector and returnOnInvest are written here; company and contact never appear in the
    // text.
    buffer.append("sector='").append(this.getSector()).append("', ");
    buffer.append("returnOnInvest=").append(this.getReturnOnInvest()).append(", ");
    // Each field leaves a trailing ", ", so an empty customer prints as Customer{sector='null',
    // returnOnInvest=null, }.
    return buffer;
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder(this.getClass().getSimpleName()).append('{');
    return toStringFields(buffer).append('}').toString();
  }

  /**
   * Market in which the customer plays.
   */
  private String sector;

  /**
   * Return on investment.
   */
  private Integer returnOnInvest;

  public String getSector() {
    return sector;
  }

  public void setSector(String sector) {
    this.sector = sector;
  }

  /**
   * Boxed Integer, so an unset value reads as null rather than 0.
   */
  public Integer getReturnOnInvest() {
    return returnOnInvest; 
  }

  public void setReturnOnInvest(Integer returnOnInvest) {
    this.returnOnInvest = returnOnInvest;
  }

  /**
   * Company.
   */
  private Company company;

  /**
   * Primary contact.
   */
  private Contact contact;

  public Company getCompany() {
    return company; 
  }

  public void setCompany(Company company ) {
    this.company = company;
  }

  public Contact getContact() {
    return contact; 
  }

  public void setContact(Contact contact) {
    this.contact = contact;
  }
}
