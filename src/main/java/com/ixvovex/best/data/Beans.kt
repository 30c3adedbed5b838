/*
 * Plain data holders for list rows; HomeTopItem carries no data and only marks a row type.
 */
package com.ixvovex.best.data

class HomeTopItem

class DogData(val name: String)

class CarData {
    class ResultBean(val name: String)
}

class PeiSongData {
    class MessageHelperBean {
        class EntityBean {
            class ResultBean(val title: String)
        }
    }
}
