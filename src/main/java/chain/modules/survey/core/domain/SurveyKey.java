/*
 * Identifies one survey-module record by pairing a SurveyEntity kind with a numeric id, a code, or
 * both, on top of ChainKeyBase. The constructors pass the id or code to the base class and then
 * store the entity. getType reports the entity's enum name and getModule the module id from
 * SurveyCode. toString lists the entity before the base fields, and the entity is kept out of JSON
 * and XML mapping.
 */
package chain.modules.survey.core.domain;

import chain.base.core.data.ChainKeyBase;
import chain.modules.survey.core.SurveyCode;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreType;

/**
 * Jackson skips any property whose declared type is SurveyKey, so keys are not written into JSON
 * documents.
 */
@JsonIgnoreType
public class SurveyKey extends ChainKeyBase implements Serializable 
{
    public static final long serialVersionUID = 210020251L;

    /**
     * Not final, so any code can reassign it; getModule ignores this field and returns the module
     * id of SurveyCode.
     */
    public static String MODULE_REG = "survey";
    public static String MODULE_NAME = "Survey";
    
    //PROPERTIES
    
    private SurveyEntity surveyEntity;
        
    //CONSTRUCTORS
    
    public SurveyKey()
    {
    }
    public SurveyKey(SurveyEntity entityType, long id)
    {
        super(id);
        setSurveyEntity(entityType);
    }
    public SurveyKey(SurveyEntity entityType)
    {
        // The cast steers the call away from the String constructor used for codes, so the null
        // goes in as the id.
        super((Long) null);
        setSurveyEntity(entityType);
    }
    public SurveyKey(SurveyEntity entityType, Long id, String code)
    {
        super(code);
        setSurveyEntity(entityType);
        // The id is set after the code-based base constructor, so the key carries both; a null id
        // is passed through as is.
        setChainId(id);
    }
    
    //METHODS
    
    public String getType()
    {
        // With no entity set, as after the no-argument constructor, this throws
        // NullPointerException.
        return getSurveyEntity().name();
    }
    
    public String getModule()
    {
        return SurveyCode.MODULE_REG;
    }
        
    //builder
    
    @Override
    protected StringBuilder toStringFields(StringBuilder buffer) 
    {
        // The entity comes first and the base class then adds its own fields, each ending in ", ".
        buffer.append("surveyEntity=").append(getSurveyEntity()).append(", ");
        super.toStringFields(buffer);
        return buffer;
    }
            
    @Override
    public String toString() 
    {
        // getSimpleName uses the runtime class, giving for example
        // "SurveyKey{surveyEntity=SURVEY_TYPE, ...}".
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName()).append('{');
        return toStringFields(buffer).append('}').toString();
    }
    
    //GETTER & SETTER
    
    /** ignore surveyEntity in JSON-mapping */
    @JsonIgnore
    @XmlTransient
    public SurveyEntity getSurveyEntity()
    {
        return surveyEntity;
    }
    public void setSurveyEntity(SurveyEntity surveyEntity)
    {
        this.surveyEntity = surveyEntity;
    }
}
