/*
 * Stand-in for the base framework's inc.chaos.writer.xml.MapAdapter, which no registry serves.
 */
package inc.chaos.writer.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Binds a map to XML as a list of key/value entries, both ways.
 */
public class MapAdapter extends XmlAdapter<MapAdapter.Entries, Map<String, Object>> {

  /**
   * The list of entries that stands for the map.
   */
  public static class Entries {
    @XmlElement(name = "entry")
    public List<Entry> entries = new ArrayList<>();
  }

  /**
   * One key and its value.
   */
  public static class Entry {
    public String key;
    public Object value;
  }

  @Override
  public Entries marshal(Map<String, Object> map) {
    if (map == null) {
      return null;
    }
    Entries result = new Entries();
    for (Map.Entry<String, Object> item : map.entrySet()) {
      Entry entry = new Entry();
      entry.key = item.getKey();
      entry.value = item.getValue();
      result.entries.add(entry);
    }
    return result;
  }

  @Override
  public Map<String, Object> unmarshal(Entries entries) {
    if (entries == null) {
      return null;
    }
    Map<String, Object> map = new LinkedHashMap<>();
    for (Entry entry : entries.entries) {
      map.put(entry.key, entry.value);
    }
    return map;
  }
}
