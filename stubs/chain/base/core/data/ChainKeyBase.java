/*
 * Stand-in for the base framework's chain.base.core.data.ChainKeyBase, which no registry serves.
 */
package chain.base.core.data;

/**
 * Key holding a numeric id, a public code, or both.
 */
public class ChainKeyBase implements ChainKey {

  private Long chainId;

  private String code;

  public ChainKeyBase() {
  }

  public ChainKeyBase(Long id) {
    this.chainId = id;
  }

  public ChainKeyBase(String code) {
    this.code = code;
  }

  protected StringBuilder toStringFields(StringBuilder buffer) {
    buffer.append("chainId=").append(getChainId()).append(", ");
    buffer.append("code='").append(getCode()).append("', ");
    return buffer;
  }

  @Override
  public Long getChainId() {
    return chainId;
  }

  public void setChainId(Long chainId) {
    this.chainId = chainId;
  }

  @Override
  public String getCode() {
    return code;
  }
}
