package chain.modules.survey.core.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Primary contact of a customer.
 */
@XmlType(name = "Contact")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Contact implements Serializable {

  /**
   * Serialisation UID.
   */
  public static final long serialVersionUID = 374788902L;
}
