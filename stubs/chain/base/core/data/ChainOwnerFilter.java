/*
 * Stand-in for the base framework's chain.base.core.data.ChainOwnerFilter, which no registry
 * serves.
 */
package chain.base.core.data;

/**
 * Criterion on the owner, the user who created an entity.
 */
public class ChainOwnerFilter {

  private Long ownerId;

  public ChainOwnerFilter() {
  }

  public ChainOwnerFilter(Long id) {
    this.ownerId = id;
  }

  public Long getOwnerId() {
    return ownerId;
  }

  public void setOwnerId(Long ownerId) {
    this.ownerId = ownerId;
  }
}
