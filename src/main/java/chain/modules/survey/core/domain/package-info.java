/**
 * Sets the XML namespace for all JAXB-mapped classes in this domain package.
 */
@XmlSchema(namespace = "http://www.survey-vendor.example/chain/modules/survey/domain")
package chain.modules.survey.core.domain;

import javax.xml.bind.annotation.XmlSchema;
