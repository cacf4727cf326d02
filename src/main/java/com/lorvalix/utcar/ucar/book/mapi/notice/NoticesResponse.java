/*
 * Serializable reply that carries a list of notices. Each NoticeEntry holds a title, a link title,
 * an H5 URL and a forwardFlag, all public and also reachable through accessors. The outer list
 * starts empty, while the strings in each entry start as null.
 */
package com.lorvalix.utcar.ucar.book.mapi.notice;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class NoticesResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as an empty list, so a reply without notices iterates zero times; setNoticeVos puts
     * the given list in place by reference, and that list can be null.
     */
    public ArrayList<NoticeEntry> noticeVos = new ArrayList<NoticeEntry>();

    /**
     * Declared as a static nested class, so an entry can be created and serialized without an
     * enclosing NoticesResponse.
     */
    public static class NoticeEntry implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String urlTitle;
        public String h5Url;
        /**
         * Defaults to false when the reply does not set it, while the three strings above default
         * to null.
         */
        public boolean forwardFlag;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isForwardFlag() {
            return forwardFlag;
        }

        public void setForwardFlag(boolean forwardFlag) {
            this.forwardFlag = forwardFlag;
        }

        public String getUrlTitle() {
            return urlTitle;
        }

        public void setUrlTitle(String urlTitle) {
            this.urlTitle = urlTitle;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

    }

    public ArrayList<NoticeEntry> getNoticeVos() {
        return noticeVos;
    }

    public void setNoticeVos(ArrayList<NoticeEntry> noticeVos) {
        this.noticeVos = noticeVos;
    }


}
