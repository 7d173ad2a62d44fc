/*
 * Read-only result holding a task description and coin and integral amounts; with no setters, the
 * fields stay null or 0 unless they are filled elsewhere.
 */
package singapore.alpha.wzb.tlibrary.net.module;

public class AddIntegralResponse extends BaseResponse {

    private String taskDesc;
    private int coin;
    private int integral;

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getCoin() {
        return coin;
    }

    public int getIntegral() {
        return integral;
    }
}
