/*
 * Selects surveys by one id or a list of ids, by code, name and language, and through nested
 * TypeFilter and ChainOwnerFilter objects for type and owner. The constructors and id setters
 * build those nested filters on demand. AnswerFilter and ReportFilter embed it to narrow their
 * results by survey.
 */
package chain.modules.survey.core.filter;

import chain.base.core.data.ChainOwnerFilter;
import chain.base.core.data.ChainOwnerFiltered;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** base survey-filter for survey-framework */
@XmlRootElement
@XmlType(name="SurveyFilter")
public class SurveyFilter 
implements Serializable, ChainOwnerFiltered
{
    public static final long serialVersionUID = -64959352L;
    
    public SurveyFilter() {}
    
    public SurveyFilter(Long surveyId) 
    {
        setSurveyId(surveyId);
    }
    
    public SurveyFilter(String surveyCode, Long surveyId) 
    {
        setCode(surveyCode);
        setSurveyId(surveyId);
    }
    
    public SurveyFilter(Long surveyId, String lang) 
    {
        setSurveyId(surveyId);
        setLang(lang);
    }
    
    public SurveyFilter(Long surveyId, String lang, Long typeId) 
    {
        // The type filter is only built when a type id is given, while the language is always set,
        // even to null.
        this(surveyId);
        setLang(lang);
        if (typeId != null)
            setType(new TypeFilter(typeId));
    }
    
    /**
     * A null id is ignored, so this cannot clear the type. A non-null id replaces any existing
     * TypeFilter and drops its other fields: a type with lang "de" followed by setTypeId(3) leaves
     * a new filter with id 3 and no language.
     */
    public void setTypeId(Long id) 
    {
        if (id != null) 
            setType(new TypeFilter(id));
    }
    public Long getTypeId()
    {
        if (getType() != null)
            return getType().getTypeId();
        return null;
    }
    
    /**
     * As with setTypeId, a null id is ignored and a non-null one replaces the whole owner filter.
     */
    public void setOwnerId(Long id) 
    {
        if (id != null) 
            setOwner(new ChainOwnerFilter(id));
    }

    protected StringBuilder toStringFields(StringBuilder buffer) 
    {        
        // The id list prints in List form, such as [1, 2], or as null; the type and owner filters
        // are left out.
        buffer.append("surveyId=").append(getSurveyId()).append(", ");
        buffer.append("surveyIds=").append(getSurveyIds()).append(", ");
        buffer.append("code='").append(getCode()).append("', ");
        buffer.append("lang='").append(getLang()).append("', ");
        buffer.append("name='").append(getName()).append("', ");
        return buffer;
    }
        
    @Override
    public String toString() 
    {
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName()).append('{');
        return toStringFields(buffer).append('}').toString();
    }
    
    private Long surveyId;
    public Long getSurveyId()
    {
        return surveyId;
    }
    public void setSurveyId(Long surveyId)
    {
        this.surveyId = surveyId;
    }
    
    /**
     * Starts null rather than empty, so toString shows surveyIds=null until it is set.
     */
    private List<Long> surveyIds = null;
    public List<Long> getSurveyIds()
    {
        return surveyIds;
    }
    public void setSurveyIds(List<Long> surveyIds)
    {
        this.surveyIds = surveyIds;
    }
    
    private String code;
    public String getCode()
    {
        return code;
    }
    public void setCode(String code)
    {
        this.code = code;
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
    
    private String lang;
    public String getLang()
    {
        return lang;
    }
    public void setLang(String lang)
    {
        this.lang = lang;
    }
    
    private String name;
    public String getName()
    {
        return name;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    
    private ChainOwnerFilter owner;
    public ChainOwnerFilter getOwner()
    {
        return owner;
    }
    public void setOwner(ChainOwnerFilter owner)
    {
        this.owner = owner;
    }
}
