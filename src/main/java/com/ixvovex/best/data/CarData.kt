package com.ixvovex.best.data

class CarData {
    class ResultBean(val name: String, val desc: String)
}
