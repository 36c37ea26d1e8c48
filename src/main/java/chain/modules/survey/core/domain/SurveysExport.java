/*
 * Bundles survey types and reports under one root element for XML or JSON transfer, and skips
 * unknown JSON properties on reading. Both lists start empty and are written wrapped, for example
 * a surveyTypes element holding repeated surveyType elements.
 */
package chain.modules.survey.core.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@XmlRootElement
@XmlType(name="SurveyExport")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SurveysExport implements Serializable
{
    public static final long serialVersionUID = 0;

    /**
     * An empty hook that toString calls after the counts, so subclasses can add fields.
     */
    protected StringBuilder toStringFields(StringBuilder buffer) 
    {
        return buffer;
    }
            
    @Override
    public String toString() 
    {
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName()).append('{');
        // A null list is left out of toString rather than printed, for example
        // "SurveysExport{types=2, reports=1, }".
        if (getSurveyTypes() != null) 
        {
            buffer.append("types=").append(getSurveyTypes().size()).append(", ");
        }
        if (getReports() != null) 
        {
            buffer.append("reports=").append(getReports().size()).append(", ");
        }
        return toStringFields(buffer).append('}').toString();
    }
        
    private List<Report> reports = new ArrayList<Report>();
    @XmlElement(name = "report")
    @XmlElementWrapper(name = "reports", nillable = true)
    public List<Report> getReports()
    {
        return this.reports;
    }
    public void setReports(List<Report> reports)
    {
        this.reports = reports;
    }
    
    private List<SurveyType> surveyTypes = new ArrayList<SurveyType>();
    @XmlElement(name = "surveyType")
    @XmlElementWrapper(name = "surveyTypes", nillable = true)
    public List<SurveyType> getSurveyTypes()
    {
        return this.surveyTypes;
    }
    public void setSurveyTypes(List<SurveyType> surveyTypes)
    {
        this.surveyTypes = surveyTypes;
    }
}
