package com.ixvovex.best.adapter

import com.ixvovex.best.data.DogData

class GongylAdapter(data: List<DogData>) : TextAdapter<DogData>(data, { "${it.name}\n${it.desc}" })
