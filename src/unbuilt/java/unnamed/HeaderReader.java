/*
 * Reads header lines from the stored reader until an empty line, splits each at its separator and
 * adds the name/value pair to a TaskMonitor that builds the HeaderList. One budget of 256 * 1024
 * characters is shared by all lines.
 */
package unnamed;

import java.io.EOFException;

public final class HeaderReader {
    public final Object reader;
    public long headerLimit;

    public HeaderReader(BufferedInput source) {
        source.getClass();
        reader = source;
        headerLimit = 256 * 1024;
    }

    public HeaderReader(SocketSource socket) {
        reader = socket;
        headerLimit = 256 * 1024;
    }

    public HeaderList readHeaders() throws EOFException {
        TaskMonitor headersReader = new TaskMonitor(0);
        while (true) {
            // The stored object is cast to LineSource, so either constructor argument must
            // implement it; each read is limited by what remains of the budget.
            String line = ((LineSource) reader).readLineStrict(headerLimit);
            // After a 100-character line, for example, the next read gets a limit of 262144 - 100
            // = 262044.
            headerLimit -= line.length();
            // The empty line ends the headers, and it also guarantees that charAt(0) below sees a
            // non-empty line.
            if (line.length() == 0) break;
            int idx = StringUtils.indexOf(line, ':', 1, 4);
            if (idx != -1) {
                String name = line.substring(0, idx);
                idx++;
                HeaderUtils.addLenient(headersReader, name, line.substring(idx));
            } else {
                // A line with no separator found is stored under an empty name; a leading colon is
                // dropped first, so ":x" gives the value "x".
                char firstChar = line.charAt(0);
                if (firstChar == ':') {
                    HeaderUtils.addLenient(headersReader, "", line.substring(1));
                } else {
                    HeaderUtils.addLenient(headersReader, "", line);
                }
            }
        }
        return headersReader.build();
    }
}
