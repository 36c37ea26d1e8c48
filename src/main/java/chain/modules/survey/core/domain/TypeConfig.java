/*
 * Holds one named configuration value for a survey type, optionally narrowed to an application,
 * group, user, device and language. It is a plain serializable bean whose only logic is toString,
 * which SurveyType.append prints one per line.
 */
package chain.modules.survey.core.domain;

import java.io.Serializable;

public class TypeConfig implements Serializable 
{
    public static final long serialVersionUID = 2057503624L;
    
    protected StringBuilder toStringFields(StringBuilder buffer) 
    {        
        // Every field is printed in a fixed order with strings quoted, so an unset string shows as
        // 'null', for example "TypeConfig{configId=5, typeId=2, name='null', ...}".
        buffer.append("configId=").append(getConfigId()).append(", ");
        buffer.append("typeId=").append(getTypeId()).append(", ");
        buffer.append("name='").append(getName()).append("', ");
        buffer.append("value='").append(getValue()).append("', ");
        buffer.append("application='").append(getApplication()).append("', ");
        buffer.append("forGroupId=").append(getForGroupId()).append(", ");
        buffer.append("forUserId=").append(getForUserId()).append(", ");
        buffer.append("device='").append(getDevice()).append("', ");
        buffer.append("language='").append(getLanguage()).append("', ");
        return buffer;
    }
        
    @Override
    public String toString() 
    {
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName()).append('{');
        return toStringFields(buffer).append('}').toString();
    }

    /**
     * Boxed, so it stays null until an id is assigned.
     */
    private Long configId;

    public Long getConfigId()
    {
        return configId;
    }

    public void setConfigId(Long configId)
    {
        this.configId = configId;
    }

    /**
     * A primitive long, unlike the boxed typeId in SurveyType and ConfigFilter, so it defaults to
     * 0 and can never be null.
     */
    private long typeId;

    public long getTypeId()
    {
        return typeId;
    }

    public void setTypeId(long typeId)
    {
        this.typeId = typeId;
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

    private String value;
    
    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    private String application;
    
    public String getApplication()
    {
        return application;
    }

    public void setApplication(String application)
    {
        this.application = application;
    }

    private Long forGroupId;
    
    public Long getForGroupId()
    {
        return forGroupId;
    }

    public void setForGroupId(Long forGroupId)
    {
        this.forGroupId = forGroupId;
    }

    private Long forUserId;
    
    public Long getForUserId()
    {
        return forUserId;
    }

    public void setForUserId(Long forUserId)
    {
        this.forUserId = forUserId;
    }

    private String device;
    
    public String getDevice()
    {
        return device;
    }

    public void setDevice(String device)
    {
        this.device = device;
    }
    
    private String language;
    
    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }
}
