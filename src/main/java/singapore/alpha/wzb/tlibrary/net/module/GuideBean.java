/*
 * Public boolean flags recording which guides and prompts have already been shown; every flag
 * starts false, the first two through explicit initializers that equal the default.
 */
package singapore.alpha.wzb.tlibrary.net.module;

public class GuideBean {
    public boolean isSecondOpenApp = false;
    public boolean neverHintOpenNotify = false;
    //是否展示过书圈仪表盘引导
    public boolean circleBookSetting;
    //是否显示过新手引导
    public boolean showTaskGuide;
    //是否显示过书友线路图引导
    public boolean showBBGuide;
    //首次加入书圈新手指引弹框
    public boolean circleFirstGuide;
    //是否展示过查看作家风云榜弹框
    public boolean circleRank;
    //是否展示过仪表盘弹框
    public boolean circleSetting;
    //是否展示过BB线路图规则弹框
    public boolean circleBBPlug;
}
