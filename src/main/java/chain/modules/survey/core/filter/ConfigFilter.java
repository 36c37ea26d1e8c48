/*
 * Selects type configs by config id and type id, either of which may be left null, and prints both
 * in toString.
 */
package chain.modules.survey.core.filter;

import java.io.Serializable;

public class ConfigFilter implements Serializable 
{
    public static final long serialVersionUID = 2057508596L;

    protected StringBuilder toStringFields(StringBuilder buffer) 
    {        
        buffer.append("configId=").append(getConfigId()).append(", ");
        buffer.append("typeId=").append(getTypeId()).append(", ");
        return buffer;
    }
        
    @Override
    public String toString() 
    {
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName()).append('{');
        return toStringFields(buffer).append('}').toString();
    }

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
     * Boxed, unlike TypeConfig's long typeId, so it can be left null.
     */
    private Long typeId;

    public Long getTypeId()
    {
        return typeId;
    }

    public void setTypeId(Long typeId)
    {
        this.typeId = typeId;
    }
}
