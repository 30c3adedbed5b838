package com.ixvovex.best.data

class HomeTopItem

class DogData(val name: String, val desc: String)

class CarData {
    class ResultBean(val name: String, val desc: String)
}

class PeiSongData {
    class MessageHelperBean {
        class EntityBean {
            class ResultBean(val title: String, val content: String)
        }
    }
}
