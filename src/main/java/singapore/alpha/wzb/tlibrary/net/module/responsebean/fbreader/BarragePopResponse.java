/*
 * Carries a list of pop entries on a response that extends BaseResponse; each entry holds a
 * recommendation text, an icon string and a group id as plain get/set properties.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BarragePopResponse extends BaseResponse {
    /**
     * Stays null until setList is called; getList returns the stored reference itself, so changes
     * made to the returned list show up in this object.
     */
    private List<PopList> list;

    public List<PopList> getList() {
        return list;
    }

    public void setList(List<PopList> list) {
        this.list = list;
    }

    public static class PopList {
        private String recText;
        private String recIcon;
        private String groupid;

        public String getRecText() {
            return recText;
        }

        public void setRecText(String recText) {
            this.recText = recText;
        }

        public String getRecIcon() {
            return recIcon;
        }

        public void setRecIcon(String recIcon) {
            this.recIcon = recIcon;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }
    }
}
