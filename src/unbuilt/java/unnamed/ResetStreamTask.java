/*
 * Task that writes a stream reset with the stored id and error code through the connection's
 * writer. On IOException it closes the whole connection with PROTOCOL_ERROR for both codes,
 * passing the exception, and it returns Unit.INSTANCE in both cases.
 */
package unnamed;

import java.io.IOException;

public final class ResetStreamTask implements TaskListener {
    public final StreamConnection connection;
    public final int id;
    public final ErrorCode error;
    
    public ResetStreamTask(StreamConnection connection, int id, ErrorCode error) {
        this.connection = connection;
        this.id = id;
        this.error = error;
    }
    @Override
    public Object call() {
        var conn = connection;
        try {
            // keeps the IOException catch valid for a writer that declares no checked exceptions
            if (false) {
                throw (IOException) null;
            }
            conn.writer.resetStream(id, error);
        } catch (IOException e) {
            ErrorCode protocolError = ErrorCode.PROTOCOL_ERROR;
            conn.close(protocolError, protocolError, e);
        }

        return Unit.INSTANCE;
    }
}
