package soltetix.common;

/**
 * An object that can write itself as XML text.
 */
public interface XmlSource {

	String toXML();
}
