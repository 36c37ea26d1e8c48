/*
 * Stand-in for the base framework's chain.base.core.data.ChainEntityCreated, which no registry
 * serves.
 */
package chain.base.core.data;

/**
 * Entity with texts (its info) and the id of the user who created it, its owner.
 */
public class ChainEntityCreated {

  private ChainInfo info = new ChainInfo();

  private Long createdBy;

  protected StringBuilder toStringFields(StringBuilder buffer) {
    buffer.append("createdBy=").append(getCreatedBy()).append(", ");
    buffer.append("info=").append(getInfo()).append(", ");
    return buffer;
  }

  public ChainInfo getInfo() {
    return info;
  }

  public void setInfo(ChainInfo info) {
    this.info = info;
  }

  public String getName() {
    return getInfo().getName();
  }

  public String getShortName() {
    return getInfo().getShortName();
  }

  public String getDesc() {
    return getInfo().getDesc();
  }

  public Long getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(Long createdBy) {
    this.createdBy = createdBy;
  }
}
