package com.nokia.em.bts.coreasset.example;

import com.nokia.em.bts.coreasset.scenario.performancemanagement.PMCounterData;
import com.nokia.em.bts.coreasset.scenario.performancemanagement.PMResult;
import com.nokia.em.bts.coreasset.scenario.performancemanagement.PerformanceDataAdapter;
import com.nokia.em.bts.coreasset.scenario.performancemanagement.PerformanceDataScenario;
import com.nokia.em.bts.coreasset.scenario.performancemanagement.PerformanceDataScenarioHandler;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Fetches the performance data of a BTS and prints it: for each group, each cell's counters with
 * their times and values.
 * <p>
 * Usage: <code>PerformanceDataExample HOST PORT [COUNTER=GROUP ...]</code>. Each COUNTER=GROUP puts a
 * counter into a group; counters named by none land in the group Coreasset_Unknown.
 */
public class PerformanceDataExample {

    /**
     * The technology type: the 5th dot token of the PM file names, as in
     * PM.BTS1.20261217.101500.WCDMA.xml.gz. Announced files of this type go to this scenario.
     */
    private static final String TECH_TYPE = "WCDMA";

    /**
     * Runs the example; exits with 0 when the data came, 1 when fetching failed. It gives up after five
     * minutes without an answer (the scenario tells its listener nothing when it meets an unexpected error).
     *
     * @param args HOST PORT [COUNTER=GROUP ...]
     * @throws Exception when the BTS cannot be reached
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("Usage: PerformanceDataExample HOST PORT [COUNTER=GROUP ...]");
            System.exit(2);
        }
        BasicConfigurator.configure();
        Logger.getRootLogger().setLevel(Level.WARN);
        Map<String, String> groupMap = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] counterAndGroup = args[i].split("=", 2);
            groupMap.put(counterAndGroup[0], counterAndGroup[1]);
        }

        BTSConnection connection = new BTSConnection(args[0], Integer.parseInt(args[1]));
        PerformanceDataScenarioHandler handler = new PerformanceDataScenarioHandler(connection);
        CompletableFuture<Integer> exitCode = new CompletableFuture<>();
        PerformanceDataAdapter listener = new PerformanceDataAdapter() {
            public void performanceDataReceived(PMResult[] results) {
                print(results);
                exitCode.complete(0);
            }

            public void performanceDataFailed(int reason) {
                System.out.println("Fetching the performance data failed, reason " + reason);
                exitCode.complete(1);
            }
        };
        new PerformanceDataScenario(connection, listener, new FileTransferAdapter(), handler, TECH_TYPE, groupMap,
                false).execute();
        int code = exitCode.get(5, TimeUnit.MINUTES);
        connection.close();
        System.exit(code);
    }

    private static void print(PMResult[] results) {
        for (PMResult result : results) {
            System.out.println("Group " + result.getGroupMappingName());
            for (String cell : result.getCellNames()) {
                System.out.println("  Cell " + cell);
                for (String counterName : result.getCounterNames(cell)) {
                    PMCounterData counter = result.getCounters(cell, counterName);
                    for (int i = 0; i < counter.getTimeListSize(); i++) {
                        System.out.println("    " + counterName + " " + counter.getTime(i).toInstant() + " "
                                + counter.getValue(i));
                    }
                }
            }
        }
    }
}
