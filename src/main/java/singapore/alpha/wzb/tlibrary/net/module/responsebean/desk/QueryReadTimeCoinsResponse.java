/*
 * Pairs an integer weekReadTime with a list of level entries, each holding a numeric level, a
 * status string, a name and a description. Only status has a setter, so an entry's status can be
 * updated on the parsed object while its other values stay as received.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryReadTimeCoinsResponse extends BaseResponse {
    @SerializedName("weekReadTime")
    public int weekReadTime;
    @SerializedName("readTimeCoinsList")
    public List<ReadTimeCoinsListEntry> readTimeCoinsList;

    public int getWeekReadTime() {
        return weekReadTime;
    }

    public List<ReadTimeCoinsListEntry> getReadTimeCoinsList() {
        return readTimeCoinsList;
    }

    public static class ReadTimeCoinsListEntry {
        @SerializedName("level")
        public int level;
        @SerializedName("status")
        public String status;
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;

        public int getLevel() {
            return level;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
