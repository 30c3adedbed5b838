package com.ixvovex.best.data

class PeiSongData {
    class MessageHelperBean {
        class EntityBean {
            class ResultBean(val title: String, val content: String)
        }
    }
}
