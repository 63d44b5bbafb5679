package com.cytarel.faith.ui.community.post_detail
