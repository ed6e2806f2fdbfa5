/*
 * Writes the last DAC word set on a unit into a snapshot directory as a text file, with one saver
 * per unit name. Each instance registers itself with CoreAsset when it is built. The
 * change-DAC-word scenario stores a value through setDacWord after an acknowledged change. A later
 * save call runs runSaver on a CoreAssetThread worker, which reports start, progress and
 * completion to the SaverProgressListener.
 */
package com.nokia.em.bts.coreasset.scenario.frequencydifferencedata;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.rp.master.snapshot.SaverProgressListener;
import com.nokia.em.bts.rp.master.snapshot.SnapshotSaver;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;
import com.nokia.em.poseidon.services.snapshot.PSnapshotConst;

import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class will be used to create DACWORD snapshot
 */
public class DacWordSnapshotSaver implements SnapshotSaver {
  /**
   * The unnamed instance from getInstance() is held apart from the per-unit map, so it and the map
   * entry for "" are different objects.
   */
  private static DacWordSnapshotSaver myInstance;
  
  private static Map<String, DacWordSnapshotSaver> myInstances;

  private int myDacWord;

  protected static final String SNAPSHOT_TASK = "Dacword";
  
  private static final String SNAPSHOT_TASK_NAME = "CoreAsset_Snapshot_Dacword";
  private static final int SNAPSHOT_TIMEOUT = 10000;
  private static final String SAVING_DAC_WORD_TASK_NAME = "Saving {0} DAC word";
  private Logger myLogger;
  private String myUnitName = "";

  private DacWordSnapshotSaver() {
    CoreAsset.addSnapshotSaver(this);
    myLogger = Logger.getLogger(this.getClass());
  }
  
  private DacWordSnapshotSaver(String aUnitName) {
    myUnitName = aUnitName;
    CoreAsset.addSnapshotSaver(this);
    myLogger = Logger.getLogger(this.getClass());
  }

  public static DacWordSnapshotSaver getInstance() {
    if (myInstance == null) {
      myInstance = new DacWordSnapshotSaver();
    }
    return myInstance;
  }
  
  /**
   * Null and "" map to the same key and return one shared instance. A new instance is built, and
   * so registered with CoreAsset, only the first time a name is seen.
   */
  public static synchronized DacWordSnapshotSaver getInstance(String aUnitName) {
    if (myInstances == null) {
      myInstances = new HashMap<String, DacWordSnapshotSaver>();
    }
    String tempUnitName = aUnitName == null ? "" : aUnitName;
    if (!myInstances.containsKey(tempUnitName)) {
      myInstances.put(tempUnitName, new DacWordSnapshotSaver(tempUnitName));
    }
    return myInstances.get(tempUnitName);
  }

  /**
   * Removes the map entry holding this saver through the values view. It does not touch the
   * CoreAsset registration.
   */
  public static synchronized void removeSnapshotSaver(DacWordSnapshotSaver aSaver) {
      myInstances.values().remove(aSaver);
  }

  protected void setDacWord(int aDacWord) {
    myDacWord = aDacWord;
  }

  public Collection getSavingTasks(PSnapshotConst.SNAPSHOT_LEVEL aLevel) {
    List<String> tasks = new ArrayList<String>();
    tasks.add(getSnapshotTaskName());
    return tasks;
  }
  
  /**
   * Example: unit name "RF 1" gives "Saving RF 1 DAC word", and an empty name gives the fixed
   * CoreAsset_Snapshot_Dacword name.
   */
  private String getSnapshotTaskName() {
    return myUnitName.isEmpty() ? SNAPSHOT_TASK_NAME : MessageFormat.format(SAVING_DAC_WORD_TASK_NAME,
        new Object[] {myUnitName});
  }

  public boolean isLocalisationRequired() {
    return true;
  }

  public void save(final String aUrl, final PSnapshotConst.SNAPSHOT_LEVEL aLevel, final SaverProgressListener aSnapshotProgressListener) {
    CoreAssetThread worker = new CoreAssetThread() {
      protected Object construct() {
        return runSaver(aUrl, aSnapshotProgressListener);
      }
    };
    worker.start();
  }

  public Object runSaver(String aUrl, SaverProgressListener aSnapshotProgressListener) {
    try {
      //notify task started
      aSnapshotProgressListener.taskStarted(getSnapshotTaskName(), 7
        , SNAPSHOT_TIMEOUT, isLocalisationRequired());

      // This is the Dacword subdirectory under aUrl. mkdir also returns false when the directory
      // already exists, so failure only logs a warning and the write is still attempted.
      final File dir = new File(aUrl + CoreAsset.FILE_SEPARATOR + SNAPSHOT_TASK);

      if (!dir.mkdir()) {
        myLogger.warn("Failed to create dac word snapshot directory");
      }

      File snapshotFile = new File(aUrl + CoreAsset.FILE_SEPARATOR + SNAPSHOT_TASK + CoreAsset.FILE_SEPARATOR + generateFileName());
      try (FileWriter writer = new FileWriter(snapshotFile)) {
        //write dac word to snapshot file
        writer.write(String.valueOf(myDacWord));
      }

      //notify task updated
      aSnapshotProgressListener.taskUpdated(getSnapshotTaskName(), 8, isLocalisationRequired());

    } catch (Exception e) {
      // Any failure, including a write error, is reported as a task update instead of being
      // thrown, and saveCompleted below still runs.
      aSnapshotProgressListener.taskUpdated(getSnapshotTaskName(), 4, isLocalisationRequired());
    }
    aSnapshotProgressListener.saveCompleted(this);
    return null;
  }

    private String generateFileName() {
        // Example: "RF 1" gives Dacword_RF_1.txt, since only spaces are replaced. An empty name
        // gives Dacword.txt.
        String fileName = myUnitName.isEmpty() ? SNAPSHOT_TASK : SNAPSHOT_TASK + "_" + myUnitName.replace(" ", "_");
        return fileName + ".txt";
    }

  public void cancel(SaverProgressListener aSnapshotProgressListener) {
    aSnapshotProgressListener.saveCancelled(this);
  }

  public int getSavingPriority() {
    return 2;
  }

  public void stopProcess(int reason) {

  }
}
