/*
 * Checks the conversions between upper-case, underscore-separated table and column names and
 * camel-case class and attribute names.
 */
package soltetix.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NameMappingTest {

	@Test
	void mapsTableNamesToClassAndAttributeNames() {
		assertEquals("City", DataBaseHandler.getObjectName("CITY"));
		assertEquals("CustomerOrderLine", DataBaseHandler.getObjectName("CUSTOMER_ORDER_LINE"));
		assertEquals("CUSTOMER_ORDER_LINE", DataBaseHandler.getTableName("CustomerOrderLine"));
		// Attribute names keep the first word lower case, unlike class names.
		assertEquals("orderLineId", DataBaseHandler.getAttributeName("ORDER_LINE_ID"));
		assertEquals("name", DataBaseHandler.getAttributeName("NAME"));
	}
}
