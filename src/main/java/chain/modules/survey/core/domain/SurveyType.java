/*
 * Describes a survey type: its id, a default report name, and the questions and configs that
 * belong to it, mapped to XML and JSON. getChainKey turns the id into a SurveyKey of kind
 * SURVEY_TYPE. append prints the type and then each question and config on its own line, one tab
 * deeper than the given indent. The name, short name and description from ChainEntityCreated are
 * overridden only to hide them from XML and JSON. Both lists start empty, but their setters accept
 * null, which toStringFields reports and append does not handle.
 */
package chain.modules.survey.core.domain;

import chain.base.core.data.ChainEntityCreated;
import chain.base.core.data.ChainKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@XmlRootElement
@XmlType(name="SurveyType")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SurveyType 
extends ChainEntityCreated
implements Serializable
{
    public static final long serialVersionUID = 210220983L;

    /** return ChainKey for this survey-type, uses the current id if set */
    @XmlTransient
    @JsonIgnore
    public ChainKey getChainKey()
    {
        // Without an id, the key carries only the entity kind.
        if (getTypeId() != null)
            return new SurveyKey(SurveyEntity.SURVEY_TYPE, getTypeId());
        else
            return new SurveyKey(SurveyEntity.SURVEY_TYPE);
    }
    
    /** append type including all descendant questions and configs to the given builder */
    public StringBuilder append(StringBuilder builder, String indent)
    {
        // This goes through toString, so the type's line shows question and config counts rather
        // than their contents.
        builder.append(this);
        for (Question quest: getQuestions())
        {
            builder.append("\n");
            // Each question writes itself at the deeper indent, so nested content can indent
            // further.
            quest.append(builder, indent + "\t");
        }
        for (TypeConfig cfg: getConfigs())
        {
            // Configs print through their own toString; with indent "" each one appears as
            // "\n\tTypeConfig{...}".
            builder.append("\n").append(indent + "\t").append(cfg);
        }
        return builder;
    }
    
    /**
     * Name, short name and description are still readable in Java but left out of XML and JSON
     * output.
     */
    @Override
    @XmlTransient
    @JsonIgnore
    public String getName()
    {
        return super.getName();
    }
    
    @Override
    @XmlTransient
    @JsonIgnore
    public String getShortName()
    {
        return super.getShortName();
    }
    
    @Override
    @XmlTransient
    @JsonIgnore
    public String getDesc()
    {
        return super.getDesc();
    }
    
    @Override
    protected StringBuilder toStringFields(StringBuilder buffer) 
    {
        buffer.append("typeId=").append(getTypeId()).append(", ");
        buffer.append("defaultReport='").append(getDefaultReport()).append("', ");
        // Lists are shown only by size, for example "questions[3], ", and a null list prints as
        // "questions=null, ".
        if (getQuestions() != null)
            buffer.append("questions[").append(getQuestions().size()).append("], ");
        else
            buffer.append("questions=null, ");
        if (getConfigs() != null)
            buffer.append("configs[").append(getConfigs().size()).append("], ");
        else
            buffer.append("configs=null, ");
        // The base-class fields follow the type's own fields.
        super.toStringFields(buffer);
        return buffer;
    }
    
    @Override
    public String toString() 
    {
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName()).append('{');
        return toStringFields(buffer).append('}').toString();
    }
    
    private Long typeId;
    public Long getTypeId()
    {
        return typeId;
    }
    public void setTypeId(Long typeId)
    {
        this.typeId = typeId;
    }
    
    private String defaultReport;
    public String getDefaultReport()
    {
        return defaultReport;
    }
    public void setDefaultReport(String defaultReport)
    {
        this.defaultReport = defaultReport;
    }
    
    /**
     * Starts empty, so append and the XML wrapper work before any question is added.
     */
    private List<Question> questions = new ArrayList<Question>();
    @XmlElement(name = "question")
    @XmlElementWrapper(name = "questions", nillable = true)
    public List<Question> getQuestions()
    {
        return questions;
    }
    public void setQuestions(List<Question> questions)
    {
        this.questions = questions;
    }
    
    private List<TypeConfig> configs = new ArrayList<TypeConfig>();
    @XmlElement(name = "config")
    @XmlElementWrapper(name = "configs", nillable = true)
    public List<TypeConfig> getConfigs()
    {
        return configs;
    }
    public void setConfigs(List<TypeConfig> configs)
    {
        this.configs = configs;
    }
}
