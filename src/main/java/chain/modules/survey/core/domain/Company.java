package chain.modules.survey.core.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Company of a customer.
 */
@XmlType(name = "Company")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Company implements Serializable {

  /**
   * Serialisation UID.
   */
  public static final long serialVersionUID = 374788901L;
}
