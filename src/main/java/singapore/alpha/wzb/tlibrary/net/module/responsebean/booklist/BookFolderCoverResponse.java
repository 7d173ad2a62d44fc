/*
 * Holds one book list's details and its books, and offers builder to gather them into a list for
 * display. FolderInfo also answers permission questions by comparing its string codes postType,
 * menuFlag and userRole against fixed values. It puts the constant first in each equals, so null
 * codes just give false.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class BookFolderCoverResponse extends BaseResponse implements Serializable {

    public int bookSize() {
        return bookInfoList == null ? 0 : bookInfoList.size();
    }

    /**
     * Returns a raw list of at most two elements: the FolderInfo, if present, then the whole book
     * list as one element rather than its individual books. Example: both present with 3 books
     * gives size 2; with no FolderInfo the size is 1 and the book list sits at index 0, so callers
     * must check element types rather than positions.
     */
    public List builder() {
        List list = new ArrayList();
        if (bookMenuInfoMap != null) {
            list.add(bookMenuInfoMap);
        }

        if (bookInfoList != null) {
            list.add(bookInfoList);
        }
        return list;
    }

    /***
     * 文书信息详情
     */
    public static class FolderInfo implements Serializable{
        public String postType;
        public int praiseStatus;
        public int praiseNum;
        public int readBookNum;
        public int bookNum;
        public int joinNum;
        public int commentNum;
        public int shareNum;
        public int browseNum;
        public String clubid;
        public String headPic;
        public String nickName;
        public String userid;
        public String menuType;
        public List<LinkClub> linkClubList;
        public String bookmenuid;
        public String bookImgs;
        public String coverImg;
        public String sex;
        public String identifyFlag;
        public String identifyName;
        public int vipFlag;
        public String praiseHicPics;
        public String menuDesc;
        public String createTime;
        public String menuTitle;
        public String menuFlag;
        public String menuTags;
        public String userRole;//"1" 为创建者
        public String focusStatus;

        public LinkClub firstLinkClub() {
            return linkClubList != null && linkClubList.size() > 0 ? linkClubList.get(0) : null;
        }

        public boolean isCreator(){
            return "1".equals(userRole);
        }

        public boolean canEditor(){
            // True when postType is 1 or 2 with menuFlag 1, whatever the role, or when menuFlag is
            // 3 and the user is the creator. Example: postType 2 with menuFlag 1 gives true;
            // menuFlag 3 with userRole 0 gives false.
            return (("1".equals(postType)|| "2".equals(postType)) && "1".equals(menuFlag)) ||(("3".equals(menuFlag))&& isCreator()) ;
        }

        public boolean onlyJoin(){
            return ("1".equals(menuFlag) || "2".equals(menuFlag)) && "1".equals(postType);
        }

        public boolean canMyEditor(){
            return "3".equals(menuFlag) && isCreator();
        }

    }

    public static class LinkClub implements Serializable {
        public String clubLogo;
        public String clubName;
        public String clubid;
        public String memberNum;
    }

    public FolderInfo bookMenuInfoMap;
    public List<BookSubscribeListResponse.ListEntity> bookInfoList;
}
