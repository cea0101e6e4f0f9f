package com.pelnono.presentation.torvera

import base.BaseActivity

/** The screen of one daily pick message (TorveRa); the injectors give it its fragments' injector. */
class DailyPickDetailActivity : BaseActivity()
