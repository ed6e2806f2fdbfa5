package com.nokia.em.bts;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A BTS for error paths that the stand-in does not take: it answers each request with the contents
 * that a script gives for it, on the request's sequence number, or not at all.
 */
public class ScriptedBts implements Closeable {

    private static final Pattern SEQ_NBR = Pattern.compile("seqNbr=\"(\\d+)\"");

    private final ServerSocket myServer = new ServerSocket(0);
    private final List<String> myRequests = new CopyOnWriteArrayList<>();

    /**
     * @param script gives the answer contents for a request's text; none to stay silent
     */
    public ScriptedBts(Function<String, List<String>> script) throws IOException {
        Thread thread = new Thread(() -> {
            try (Socket socket = myServer.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                while (true) {
                    String request = in.readUTF();
                    myRequests.add(request);
                    Matcher seqNbr = SEQ_NBR.matcher(request);
                    seqNbr.find();
                    for (String content : script.apply(request)) {
                        out.writeUTF("<Message seqNbr=\"" + seqNbr.group(1) + "\" type=\"BTS\">" + content + "</Message>");
                    }
                }
            } catch (IOException e) {
                // the link closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return myServer.getLocalPort();
    }

    /** The requests received so far. */
    public List<String> getRequests() {
        return myRequests;
    }

    public void close() throws IOException {
        myServer.close();
    }
}
