/*
 * Answers metadata queries for one connection of the file-based driver, using the Driver and
 * Connection it was built with. The driver's URL comes from the Connection, and the driver version
 * numbers come from the Driver, which returns fixed values (1 and 0). The constructor is
 * package-private, so instances are made from within this package and are never created by client
 * code directly. Apart from the two fields set once at construction, the class holds no state of
 * its own, so repeated calls give the same answers as long as the Driver and Connection do.
 */
package soltetix.common.filejdbc;

import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * @see java.sql.DatabaseMetaData
 */
public class DatabaseMetaData implements java.sql.DatabaseMetaData {

    /**
     * Driver that made the connection, read only for its version numbers. A Driver instance can
     * serve several connections, and each call to its connect method overwrites its property
     * values and date formatter, but getMajorVersion and getMinorVersion read none of that state.
     * So metadata objects from different connections of the same Driver report the same versions.
     */
    private final Driver driver;
    /**
     * Connection this metadata describes; it supplies the URL for getURL. Driver.connect builds a
     * Connection from the Driver itself and the url argument passed to connect.
     */
    private final Connection connection;

    /**
     * Package-private, so only code in soltetix.common.filejdbc can build these objects. The
     * references are stored as given, with no null check. A null driver or connection is therefore
     * accepted here, and it fails with a NullPointerException only when getURL or one of the
     * driver version methods first uses it.
     */
    DatabaseMetaData(Driver driver, Connection connection) {
        this.driver = driver;
        this.connection = connection;
    }

    public boolean allProceduresAreCallable() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean allTablesAreSelectable() throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * Returns the URL for the jdbc connection this
     * metadata object belongs to.
     *
     * @return URL for underlying jdbc connection.
     */
    public String getURL() throws SQLException {
        // Delegates to the Connection on every call instead of caching a copy, so the result
        // always matches whatever the connection's getUrl returns at that moment. Because
        // Driver.connect passes its url argument to the Connection constructor, the value normally
        // traces back to the string the caller supplied when connecting.
        return this.connection.getUrl();
    }

    public String getUserName() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isReadOnly() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean nullsAreSortedHigh() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean nullsAreSortedLow() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean nullsAreSortedAtStart() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean nullsAreSortedAtEnd() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getDatabaseProductName() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getDatabaseProductVersion() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getDriverName() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getDriverVersion() throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * Retrieves this JDBC driver's major version number.
     *
     * @return the major version of this driver
     * @see #getDriverMinorVersion
     */
    public int getDriverMajorVersion() {
        // Delegates to Driver.getMajorVersion, which returns the constant 1 without touching any
        // driver state, so this never fails. The method omits the throws SQLException clause of
        // the interface, which Java allows. Callers holding this class type need no try block, but
        // callers holding a java.sql.DatabaseMetaData reference must still handle SQLException.
        return this.driver.getMajorVersion();
    }

    /**
     * Retrieves this JDBC driver's minor version number.
     *
     * @return the minor version of this driver
     * @see #getDriverMajorVersion
     */
    public int getDriverMinorVersion() {
        // Delegates to Driver.getMinorVersion, which returns the constant 0. Paired with the major
        // version, a caller sees driver version 1.0. Changing either number belongs in Driver,
        // since both this class and any direct Driver caller read the same methods.
        return this.driver.getMinorVersion();
    }

    public boolean usesLocalFiles() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean usesLocalFilePerTable() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean storesUpperCaseIdentifiers() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean storesLowerCaseIdentifiers() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean storesMixedCaseIdentifiers() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getIdentifierQuoteString() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getSQLKeywords() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getNumericFunctions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getStringFunctions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getSystemFunctions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getTimeDateFunctions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getSearchStringEscape() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getExtraNameCharacters() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsColumnAliasing() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean nullPlusNonNullIsNull() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsConvert() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsTableCorrelationNames() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsExpressionsInOrderBy() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsOrderByUnrelated() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsGroupBy() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsGroupByUnrelated() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsGroupByBeyondSelect() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsLikeEscapeClause() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsMultipleResultSets() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsMultipleTransactions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsNonNullableColumns() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsMinimumSQLGrammar() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsCoreSQLGrammar() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsExtendedSQLGrammar() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsANSI92FullSQL() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsOuterJoins() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsFullOuterJoins() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsLimitedOuterJoins() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getSchemaTerm() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getProcedureTerm() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getCatalogTerm() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isCatalogAtStart() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getCatalogSeparator() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsSchemasInDataManipulation() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsPositionedDelete() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsPositionedUpdate() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsSelectForUpdate() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsStoredProcedures() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsSubqueriesInComparisons() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsSubqueriesInExists() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsSubqueriesInIns() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsCorrelatedSubqueries() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsUnion() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsUnionAll() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxBinaryLiteralLength() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxCharLiteralLength() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxColumnNameLength() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxColumnsInGroupBy() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxColumnsInIndex() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxColumnsInOrderBy() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxColumnsInSelect() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxColumnsInTable() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxConnections() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxCursorNameLength() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxIndexLength() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxSchemaNameLength() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxProcedureNameLength() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxCatalogNameLength() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxRowSize() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxStatementLength() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxStatements() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxTableNameLength() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxTablesInSelect() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getMaxUserNameLength() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getDefaultTransactionIsolation() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsTransactions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getSchemas() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getCatalogs() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getTableTypes() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getCrossReference(
            String primaryCatalog, String primarySchema, String primaryTable,
            String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getTypeInfo() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsResultSetType(int type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean ownUpdatesAreVisible(int type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean ownDeletesAreVisible(int type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean ownInsertsAreVisible(int type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean othersUpdatesAreVisible(int type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean othersDeletesAreVisible(int type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean othersInsertsAreVisible(int type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean updatesAreDetected(int type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean deletesAreDetected(int type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean insertsAreDetected(int type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsBatchUpdates() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.Connection getConnection() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsSavepoints() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsNamedParameters() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsMultipleOpenResults() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsGetGeneratedKeys() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsResultSetHoldability(int holdability) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getResultSetHoldability() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getDatabaseMajorVersion() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getDatabaseMinorVersion() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getJDBCMajorVersion() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getJDBCMinorVersion() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getSQLStateType() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean locatorsUpdateCopy() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsStatementPooling() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public RowIdLifetime getRowIdLifetime() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getClientInfoProperties() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public java.sql.ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean generatedKeyAlwaysReturned() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new SQLException("Not implemented");
    }

}
