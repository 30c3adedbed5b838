package com.ixvovex.best.data

class HomeTopItem
