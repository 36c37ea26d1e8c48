/**
 * Sets the XML namespace for JAXB-mapped classes in this filter package.
 */
@XmlSchema(namespace = "http://www.survey-vendor.example/chain/modules/survey/filter")
package chain.modules.survey.core.filter;

import javax.xml.bind.annotation.XmlSchema;
