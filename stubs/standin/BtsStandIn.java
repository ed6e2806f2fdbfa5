package standin;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stands in for the BTS device, which this project does not rebuild: a plain stand-in for trying and
 * testing the library. It serves the link that BTSConnection talks (TCP, each message one
 * <code>writeUTF</code> string, <code>&lt;Message seqNbr="N" type="T"&gt;CONTENT&lt;/Message&gt;</code>)
 * and serves a folder DIR by FTP (Apache FtpServer). It keeps no answers of its own: each answer is
 * computed from DIR and from the request. DIR holds:
 * <ul>
 * <li><code>backhaul.xml</code>: the AC non-operator backhaul parameters, children of its root element</li>
 * <li><code>commissioning/</code>, <code>pm/</code>, <code>logs/</code>: the files offered by FTP; a file
 * that appears in <code>pm/</code> is announced to every open link</li>
 * <li><code>plans/&lt;planId&gt;</code>: the plans that can be activated</li>
 * <li><code>users.properties</code>: service accounts, <code>user=password</code></li>
 * <li><code>vswr.properties</code>: per unit <code>N.major</code>, <code>N.minor</code> (written by
 * VSWRThresholdSetRequest) and <code>N.value</code> (the monitored VSWR)</li>
 * </ul>
 * Usage: <code>java BtsStandIn DIR PORT</code> (PORT 0 takes a free port; it prints the port).
 */
public class BtsStandIn {

    private static final String FTP_USER = "standin";
    private static final String FTP_PASSWORD = "standin";
    /** How often DIR/pm is looked at for new files, in milliseconds. */
    private static final long PM_POLL_MS = 300;

    private final Logger myLogger = Logger.getLogger(getClass());
    private final Path myDir;
    private final ServerSocket myServerSocket;
    private final FtpServer myFtpServer;
    private final int myFtpPort;
    /** The open links and their output streams. */
    private final Map<Socket, DataOutputStream> myLinks = new ConcurrentHashMap<>();
    /** The stand-in's own sequence numbers, for its notifications; clients count from 1. */
    private final AtomicInteger myNotificationSeqNbr = new AtomicInteger(1000000);
    private volatile boolean myStopped;

    /**
     * Starts the FTP service of DIR and the link server, and watches DIR/pm.
     *
     * @param dir the folder whose content the answers come from
     * @param port the port of the link, 0 for a free one
     * @throws Exception when DIR is not a folder or a server cannot start
     */
    public BtsStandIn(File dir, int port) throws Exception {
        if (!dir.isDirectory()) {
            throw new FileNotFoundException(dir + " is not a folder");
        }
        myDir = dir.getAbsoluteFile().toPath().normalize();

        FtpServerFactory ftpFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setPort(0);
        Listener ftpListener = listenerFactory.createListener();
        ftpFactory.addListener("default", ftpListener);
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName(FTP_USER);
        user.setPassword(FTP_PASSWORD);
        user.setHomeDirectory(myDir.toString());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        users.save(user);
        ftpFactory.setUserManager(users);
        myFtpServer = ftpFactory.createServer();
        myFtpServer.start();
        myFtpPort = ftpListener.getPort();

        try {
            myServerSocket = new ServerSocket(port);
        } catch (IOException e) {
            myFtpServer.stop();
            throw e;
        }
        start("BtsStandIn link " + getPort(), false, this::acceptLinks);
        // The files already there are known before the constructor returns, so none written later is missed.
        Set<String> knownPm = new HashSet<>(fileIds("pm"));
        start("BtsStandIn pm watch", true, () -> watchPm(knownPm));
        myLogger.info("Serving " + myDir + " on link port " + getPort() + ", FTP port " + myFtpPort);
    }

    /**
     * @return the port the link listens on
     */
    public int getPort() {
        return myServerSocket.getLocalPort();
    }

    /**
     * Closes the link server, every open link and the FTP service.
     */
    public void stop() {
        myStopped = true;
        close(myServerSocket);
        for (Socket socket : myLinks.keySet()) {
            close(socket);
        }
        myFtpServer.stop();
    }

    /**
     * Starts the stand-in on DIR and PORT and prints the port of the link.
     *
     * @param args DIR and PORT
     * @throws Exception when the stand-in cannot start
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("Usage: BtsStandIn DIR PORT");
            System.exit(2);
        }
        if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
            BasicConfigurator.configure();
            Logger.getRootLogger().setLevel(Level.INFO);
        }
        BtsStandIn standIn = new BtsStandIn(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("listening on " + standIn.getPort());
    }

    private static void start(String name, boolean daemon, Runnable work) {
        Thread thread = new Thread(work, name);
        thread.setDaemon(daemon);
        thread.start();
    }

    private void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            myLogger.debug("Closing failed", e);
        }
    }

    private void acceptLinks() {
        while (!myStopped) {
            try {
                Socket socket = myServerSocket.accept();
                start("BtsStandIn client " + socket.getRemoteSocketAddress(), true, () -> serve(socket));
            } catch (IOException e) {
                if (!myStopped) {
                    myLogger.error("Accepting a link failed", e);
                }
            }
        }
    }

    /** Reads the requests of one link and answers each. */
    private void serve(Socket socket) {
        // The log file sessions of this link (FileLoadRequest): the files still to hand out and the total.
        Map<Integer, List<String>> logFiles = new HashMap<>();
        Map<Integer, Integer> logTotals = new HashMap<>();
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            myLinks.put(socket, out);
            String address = socket.getLocalAddress().getHostAddress();
            while (true) {
                String text = in.readUTF();
                myLogger.debug("<- " + text);
                Element envelope;
                int seqNbr;
                try {
                    envelope = parse(text);
                    seqNbr = Integer.parseInt(envelope.getAttribute("seqNbr"));
                } catch (Exception e) {
                    myLogger.error("Cannot read message: " + text, e);
                    continue;
                }
                String type = envelope.getAttribute("type");
                Element request = firstElement(envelope);
                List<String> answers;
                try {
                    answers = answer(request, seqNbr, address, logFiles, logTotals);
                } catch (Exception e) {
                    myLogger.error("Cannot answer: " + text, e);
                    answers = Collections.singletonList(nack(28));
                }
                for (String answer : answers) {
                    send(out, seqNbr, type, answer);
                }
            }
        } catch (IOException e) {
            myLogger.debug("Link " + socket.getRemoteSocketAddress() + " closed", e);
        } finally {
            myLinks.remove(socket);
            close(socket);
        }
    }

    /**
     * Computes the answers to one request.
     *
     * @return the contents to send back, in order; none for messages that need no answer
     */
    private List<String> answer(Element request, int seqNbr, String address, Map<Integer, List<String>> logFiles,
            Map<Integer, Integer> logTotals) throws Exception {
        String name = request == null ? "" : request.getTagName();
        switch (name) {
        case "GetACNonOpBackhaulParamsRequest":
            return List.of(wrap("GetACNonOpBackhaulParamsResponse", readBackhaul()));
        case "ACNonOpBackhaulParamsUpdateRequest":
            writeBackhaul(request);
            return List.of(ack());
        case "CommissioningRequest":
            return List.of(ack(), wrap("CommissioningReply",
                    element("_btsId", myDir.getFileName()) + transferInfos(fileIds("commissioning"), address)));
        case "FileDeleteRequest":
            return List.of(deleteFiles(texts(request, "_fileId")));
        case "FileActivationRequest":
            boolean planExists = existingFile("plans/" + text(request, "_planId")) != null;
            return List.of("<OperationFeedback/>", wrap("FileActivationAck", planExists
                    ? element("_cause", 36) + element("_resetCoverage", 94) : element("_cause", 66)));
        case "ChangeDACWordRequest":
            return List.of(Integer.parseInt(text(request, "_dacWord")) < 0 ? nack(29) : ack());
        case "ModifyUserRequest":
            return List.of(modifyUser(text(request, "_userName"), text(request, "_oldPassword"),
                    text(request, "_newPassword")));
        case "PerformanceDataRequest":
            return List.of(wrap("PerformanceDataResponse",
                    element("_operationResult", 36) + transferInfos(fileIds("pm"), address)));
        case "FileLoadRequest":
            logFiles.put(seqNbr, fileIds("logs"));
            logTotals.put(seqNbr, logFiles.get(seqNbr).size());
            return List.of(nextLogFile(seqNbr, address, logFiles, logTotals));
        case "FileLoadCompleted":
            return logFiles.containsKey(seqNbr) ? List.of(nextLogFile(seqNbr, address, logFiles, logTotals))
                    : List.of();
        case "OperationFeedback":
            return List.of();
        case "UploadBTSTechLogCancelRequest":
            logFiles.remove(seqNbr);
            logTotals.remove(seqNbr);
            return List.of(ack());
        case "UploadBTSTechLogRequest":
            List<String> logs = fileIds("logs");
            return List.of(wrap("UploadBTSTechLogResponse",
                    transferInfos(logs.subList(0, Math.min(1, logs.size())), address) + element("_lastMsg", true)));
        case "VSWRThresholdSetRequest":
            storeVswrThresholds(text(request, "_configObjectId"), text(request, "_vswrThresholdMajor"),
                    text(request, "_vswrThresholdMinor"));
            return List.of(ack());
        case "VSWRThresholdTuningStartRequest":
            Properties vswr = load("vswr.properties");
            String unit = text(request, "_configObjectId");
            return List.of(wrap("VSWRThresholdTuningStartResponse",
                    optionalElement("_vswrThresholdMajor", vswr.getProperty(unit + ".major"))
                            + optionalElement("_vswrThresholdMinor", vswr.getProperty(unit + ".minor"))));
        case "VSWRMonitoringStateRequest":
            return "enabled".equals(text(request, "_enabledState"))
                    ? List.of(ack(), vswrMonitoringNotification(texts(request, "_configObjectId")))
                    : List.of(ack());
        case "CreateTroubleShootingData":
        case "ResetRequest":
        case "ConfigurationResetRequest":
        case "RemoveUnitFromDBRequest":
        case "TiltSetAngleRequest":
        case "VSWRThresholdTuningStopRequest":
            return List.of(ack());
        default:
            myLogger.warn("No answer for " + name + ", sending Nack 28");
            return List.of(nack(28));
        }
    }

    private synchronized String readBackhaul() throws Exception {
        File file = existingFile("backhaul.xml");
        if (file == null) {
            return "";
        }
        StringBuilder parameters = new StringBuilder();
        Document document = newBuilder().parse(file);
        for (Node child = document.getDocumentElement().getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                StringWriter xml = new StringWriter();
                transformer().transform(new DOMSource(child), new StreamResult(xml));
                parameters.append(xml);
            }
        }
        return parameters.toString();
    }

    private synchronized void writeBackhaul(Element request) throws Exception {
        Document document = newBuilder().newDocument();
        Element root = document.createElement("backhaul");
        document.appendChild(root);
        for (Node child = request.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                root.appendChild(document.importNode(child, true));
            }
        }
        try (OutputStream out = new FileOutputStream(myDir.resolve("backhaul.xml").toFile())) {
            transformer().transform(new DOMSource(document), new StreamResult(out));
        }
    }

    /** Deletes DIR/fileId for each id; Nack 31 when one of them is missing. */
    private String deleteFiles(List<String> fileIds) {
        boolean allFound = true;
        for (String fileId : fileIds) {
            File file = existingFile(fileId);
            if (file == null || !file.delete()) {
                myLogger.info("Cannot delete " + fileId);
                allFound = false;
            }
        }
        return allFound ? ack() : nack(31);
    }

    private synchronized String modifyUser(String user, String oldPassword, String newPassword) throws IOException {
        Properties users = load("users.properties");
        if (user == null || oldPassword == null || newPassword == null || !oldPassword.equals(users.getProperty(user))) {
            return wrap("ModifyUserResponse", element("_successCode", 75)
                    + element("_errorText", "Unknown user or wrong password"));
        }
        users.setProperty(user, newPassword);
        store(users, "users.properties");
        return wrap("ModifyUserResponse", element("_successCode", 34));
    }

    /** Hands out the next file of a log session; the last one ends the session. */
    private String nextLogFile(int seqNbr, String address, Map<Integer, List<String>> logFiles,
            Map<Integer, Integer> logTotals) {
        List<String> files = logFiles.get(seqNbr);
        int total = logTotals.get(seqNbr);
        List<String> next = files.isEmpty() ? List.of() : List.of(files.remove(0));
        if (files.isEmpty()) {
            logFiles.remove(seqNbr);
            logTotals.remove(seqNbr);
        }
        return wrap("FileLoadPrepare", element("_cause", 36) + element("_fileTotal", total)
                + element("_fileRemaining", files.size()) + element("_lastFile", files.isEmpty())
                + transferInfos(next, address));
    }

    private synchronized void storeVswrThresholds(String unit, String major, String minor) throws IOException {
        Properties vswr = load("vswr.properties");
        vswr.setProperty(unit + ".major", major);
        vswr.setProperty(unit + ".minor", minor);
        store(vswr, "vswr.properties");
    }

    private String vswrMonitoringNotification(List<String> units) throws IOException {
        Properties vswr = load("vswr.properties");
        StringBuilder data = new StringBuilder();
        for (String unit : units) {
            data.append(wrap("VSWRMonitoringData",
                    element("_configObjectId", unit) + optionalElement("_vswrValue", vswr.getProperty(unit + ".value"))));
        }
        return wrap("VSWRMonitoringNotification", data.toString());
    }

    /** Announces to each open link the files that appear in DIR/pm, once each is fully written. */
    private void watchPm(Set<String> known) {
        Map<String, Long> lengths = new HashMap<>();
        while (!myStopped) {
            try {
                Thread.sleep(PM_POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
            List<String> now = fileIds("pm");
            known.retainAll(now);
            lengths.keySet().retainAll(now);
            for (String fileId : now) {
                Long length = myDir.resolve(fileId).toFile().length();
                // A new file is announced when its length has not changed since the last look.
                if (!known.contains(fileId) && length.equals(lengths.put(fileId, length))) {
                    known.add(fileId);
                    for (Map.Entry<Socket, DataOutputStream> link : myLinks.entrySet()) {
                        String address = link.getKey().getLocalAddress().getHostAddress();
                        send(link.getValue(), myNotificationSeqNbr.getAndIncrement(), "BTS",
                                wrap("PerformanceDataUpdatedNotif", transferInfos(List.of(fileId), address)));
                    }
                }
            }
        }
    }

    private void send(DataOutputStream out, int seqNbr, String type, String content) {
        String text = "<Message seqNbr=\"" + seqNbr + "\" type=\"" + escape(type) + "\">" + content + "</Message>";
        myLogger.debug("-> " + text);
        try {
            synchronized (out) {
                out.writeUTF(text);
                out.flush();
            }
        } catch (IOException e) {
            myLogger.debug("Cannot send " + text, e);
        }
    }

    private String transferInfos(List<String> fileIds, String address) {
        StringBuilder infos = new StringBuilder();
        for (String fileId : fileIds) {
            infos.append(wrap("FTPTransferInfo", element("_fileId", fileId)
                    + element("_serverAddress", address + ":" + myFtpPort) + element("_userName", FTP_USER)
                    + element("_password", FTP_PASSWORD)));
        }
        return infos.toString();
    }

    /** @return "folder/name" for each file in DIR/folder, sorted by name */
    private List<String> fileIds(String folder) {
        String[] names = myDir.resolve(folder).toFile().list();
        List<String> fileIds = new ArrayList<>();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                if (myDir.resolve(folder).resolve(name).toFile().isFile()) {
                    fileIds.add(folder + "/" + name);
                }
            }
        }
        return fileIds;
    }

    /** @return DIR/relative when it is a file inside DIR, else null */
    private File existingFile(String relative) {
        if (relative == null) {
            return null;
        }
        Path path = myDir.resolve(relative).normalize();
        return path.startsWith(myDir) && path.toFile().isFile() ? path.toFile() : null;
    }

    private Properties load(String name) throws IOException {
        Properties properties = new Properties();
        File file = existingFile(name);
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        return properties;
    }

    private void store(Properties properties, String name) throws IOException {
        try (OutputStream out = new FileOutputStream(myDir.resolve(name).toFile())) {
            properties.store(out, "Written by BtsStandIn");
        }
    }

    private static Element parse(String text) throws Exception {
        return newBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement();
    }

    private static DocumentBuilder newBuilder() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory.newDocumentBuilder();
    }

    private static Transformer transformer() throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        return transformer;
    }

    private static Element firstElement(Element parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) child;
            }
        }
        return null;
    }

    /** @return the trimmed text of each child element of that name */
    private static List<String> texts(Element parent, String name) {
        List<String> texts = new ArrayList<>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (name.equals(child.getNodeName())) {
                texts.add(child.getTextContent().trim());
            }
        }
        return texts;
    }

    /** @return the trimmed text of the first child element of that name, null when there is none */
    private static String text(Element parent, String name) {
        List<String> texts = texts(parent, name);
        return texts.isEmpty() ? null : texts.get(0);
    }

    private static String ack() {
        return wrap("Ack", element("_ack", true));
    }

    private static String nack(int reason) {
        return wrap("Ack", element("_ack", false) + element("_nackReason", reason));
    }

    private static String wrap(String name, String children) {
        return "<" + name + ">" + children + "</" + name + ">";
    }

    private static String element(String name, Object value) {
        return wrap(name, escape(String.valueOf(value)));
    }

    /** @return the element, or nothing when there is no value */
    private static String optionalElement(String name, String value) {
        return value == null ? "" : element(name, value);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
