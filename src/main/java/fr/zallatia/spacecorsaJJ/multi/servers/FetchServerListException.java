/*
 * Checked exception raised when the server list cannot be downloaded or parsed. The two-argument
 * form keeps the underlying cause.
 */
package fr.zallatia.spacecorsaJJ.multi.servers;

public class FetchServerListException extends Exception {
    public FetchServerListException() {
    }

    public FetchServerListException(String detailMessage) {
        super(detailMessage);
    }

    public FetchServerListException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
