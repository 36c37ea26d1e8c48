/*
 * Stand-in for the base framework's chain.base.core.data.ChainInfo, which no registry serves.
 */
package chain.base.core.data;

/**
 * Texts of an entity in one language.
 */
public class ChainInfo {

  private String name;

  private String shortName;

  private String desc;

  private String languageCode;

  public ChainInfo() {
  }

  public ChainInfo(String name, String shortName, String desc) {
    this.name = name;
    this.shortName = shortName;
    this.desc = desc;
  }

  public StringBuilder toStringFields(StringBuilder buffer) {
    buffer.append("name='").append(getName()).append("', ");
    buffer.append("shortName='").append(getShortName()).append("', ");
    buffer.append("desc='").append(getDesc()).append("', ");
    buffer.append("languageCode='").append(getLanguageCode()).append("', ");
    return buffer;
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder(getClass().getSimpleName()).append('{');
    return toStringFields(buffer).append('}').toString();
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getShortName() {
    return shortName;
  }

  public void setShortName(String shortName) {
    this.shortName = shortName;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getLanguageCode() {
    return languageCode;
  }

  public void setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
  }
}
