package com.ixvovex.best.adapter

import com.ixvovex.best.data.ExhData

class ExhAdapter(data: List<ExhData>) : TextAdapter<ExhData>(data, { "${it.name}\n${it.time}  ${it.address}" })
