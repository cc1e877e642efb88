package soltetix.common.filejdbc;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;

/**
 * Extends the BufferedReader class to take a
 * file.
 */
class FileLineReader extends BufferedReader {

    /**
     * The result set from which the file lines were
     * read. This is just kept as a reference.
     */
    private final ResultSet resultSet;

    /**
     * Constructor simply passes the filename to the super type.
     *
     * @param resultSet the result set to which this file was read.
     * @param fileName the name of the file to be read.
     * @throws FileNotFoundException if the file cannot be opened.
     */
    FileLineReader(ResultSet resultSet, String fileName) throws FileNotFoundException {
        // The file is opened here, so a missing file fails at construction with
        // FileNotFoundException. FileReader decodes the bytes with the platform default charset.
        super(new FileReader(fileName));
        this.resultSet = resultSet;
    }

}
