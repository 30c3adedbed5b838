package com.ixvovex.best.data

class DogData(val name: String, val desc: String)
