package com.telvavex.mkyd.ui.readingparty.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The member management of a reading party reached by the second route; it takes the same
 * extras ("clubId", "isMaster", "memberNum") as the first.
 */
@Route(path = "/app/activity/manage_member2")
public class ManageReadingPartyMemberActivity2 extends ManageReadingPartyMemberActivity {
}
