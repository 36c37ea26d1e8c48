/*
 * Gathers report criteria as a nested SurveyFilter and TypeFilter, plus report, MIME type and file
 * name strings. Ids and language are read through the nested filters with null checks, so any of
 * them may be absent. The constructors create a survey filter only when they have something to put
 * in it, and the type filter is set only through its setter.
 */
package chain.modules.survey.core.filter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Filter for reports and exports: the survey and type filters with the report's mime and file name.
 */
@XmlRootElement
@XmlType(name="ReportFilter")
public class ReportFilter implements Serializable
{
    public static final long serialVersionUID = -1060374398L;
    
    public ReportFilter() {}
    
    public ReportFilter(Long surveyId) 
    {
        // A null id leaves the survey filter unset, and getSurveyId then returns null.
        if (surveyId != null) 
            setSurvey(new SurveyFilter(surveyId));
    }
    
    public ReportFilter(Long surveyId, String lang) 
    {
        // The filter is skipped only when both values are null; (null, "de") still creates one
        // that carries just the language.
        if (surveyId != null || lang != null) 
            setSurvey(new SurveyFilter(surveyId, lang));
    }
    
    public Long getSurveyId() 
    {
        if (getSurvey() != null) 
            return getSurvey().getSurveyId();
        else
            return null;
    }
    
    public Long getTypeId() 
    {
        if (getType() != null)
            return getType().getTypeId();
        else
            return null;
    }
    
    /**
     * Read from the type filter, else from the survey filter the constructor fills.
     */
    public String getLang() 
    {
        // A type filter with no language does not block the fallback: a type lang of null with a
        // survey lang of "en" gives "en".
        if (getType() != null && getType().getLang() != null)
            return getType().getLang();
        else if (getSurvey() != null)
            return getSurvey().getLang();
        else
            return null;
    }

    protected StringBuilder toStringFields(StringBuilder buffer) 
    {        
        // Only the string fields are printed; ids and language from the nested filters are left
        // out.
        buffer.append("mime='").append(getMime()).append("', ");
        buffer.append("report='").append(getReport()).append("', ");
        buffer.append("fileName='").append(getFileName()).append("', ");
        return buffer;
    }
        
    @Override
    public String toString() 
    {
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName()).append('{');
        return toStringFields(buffer).append('}').toString();
    }
    
    private String mime;
    public String getMime()
    {
        return mime;
    }
    public void setMime(String mime)
    {
        this.mime = mime;
    }
    
    private String report;
    public String getReport()
    {
        return report;
    }
    public void setReport(String report)
    {
        this.report = report;
    }
    
    private String fileName;
    public String getFileName()
    {
        return fileName;
    }
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    private SurveyFilter survey;
    public SurveyFilter getSurvey()
    {
        return survey;
    }
    public void setSurvey(SurveyFilter survey)
    {
        this.survey = survey;
    }

    private TypeFilter type;
    public TypeFilter getType()
    {
        return type;
    }
    public void setType(TypeFilter type)
    {
        this.type = type;
    }
}
