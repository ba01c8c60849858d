/*
 * The 4.0 board list answer: a result code, a message and the boards. Each board reuses the
 * component library's BoardList50Result.BoardlistEntity, so changing that class changes what this
 * answer can hold.
 */
package com.mivarix.data.soucre.remote.resultbean.board;

import android.changker.com.commoncomponent.bean.BoardList50Result;

import java.util.List;

/**
 * 榜单列表 of the 4.0 protocol (board/list40.do): the boards without their songs.
 */
public class BoardListReuslt {
    private String resultcode;
    private String resultmsg;
    /**
     * This is the shared entity type, so only the fields it declares are read from each board.
     */
    private List<BoardList50Result.BoardlistEntity> boardlist;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public List<BoardList50Result.BoardlistEntity> getBoardlist() {
        return boardlist;
    }

    public void setBoardlist(List<BoardList50Result.BoardlistEntity> boardlist) {
        this.boardlist = boardlist;
    }
}
