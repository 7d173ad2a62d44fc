/*
 * Response for a club task list: the tasks, counts of completed and total tasks, and a reading
 * time, all read by Gson from the named JSON keys. Both classes are Serializable, so a parsed
 * result can be written with Java serialization.
 */
package singapore.alpha.wzb.tlibrary.net.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClubTaskResponse extends BaseResponse implements Serializable {
    /**
     * Null when the JSON has no list key, so callers must check before iterating.
     */
    @SerializedName("list")
    public List<ClubTask> list;
    @SerializedName("completeNum")
    public int completeNum;
    @SerializedName("taskNum")
    public int taskNum;
    @SerializedName("readTime")
    public int readTime;

    public List<ClubTask> getList() {
        return list;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public int getReadTime() {
        return readTime;
    }

    /**
     * One task row. Only taskStatus and buttonName have setters, so only those two can be changed
     * after parsing; the other fields keep the values Gson set.
     */
    public static class ClubTask implements Serializable {
        @SerializedName("taskStatus")
        public int taskStatus;
        @SerializedName("taskId")
        public String taskId;
        @SerializedName("buttonName")
        public String buttonName;
        @SerializedName("taskDesc")
        public String taskDesc;
        @SerializedName("taskName")
        public String taskName;
        /**
         * perCoin is kept as a string, exactly as the JSON gives it, and is not a number.
         */
        @SerializedName("perCoin")
        public String perCoin;

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getButtonName() {
            return buttonName;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getPerCoin() {
            return perCoin;
        }
    }
}
