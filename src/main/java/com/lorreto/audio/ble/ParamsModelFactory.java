/*
 * Maps an index to a new ParamsModelBean carrying a display name and a type tag, "int" or
 * "boolean"; this method sets no other field of the bean. Indices 0–34 each have a case, and every
 * call builds a separate bean, so changing a returned bean never affects later calls.
 */
package com.lorreto.audio.ble;

import com.lorreto.audio.bean.ParamsModelBean;

public class ParamsModelFactory {
	public static ParamsModelBean buildParamModel(int index) {
		ParamsModelBean mParamsModelBean = new ParamsModelBean();


		switch (index) {

			// Indices 0–4 are typed "int".
			case 0://话筒音量
				mParamsModelBean.setName("话筒音量");
				mParamsModelBean.setType("int");
				break;
			case 1://监听音量
				mParamsModelBean.setName("监听音量");
				mParamsModelBean.setType("int");
				break;
			case 2://伴奏音量
				mParamsModelBean.setName("伴奏音量");
				mParamsModelBean.setType("int");
				break;
			case 3://录音音量
				mParamsModelBean.setName("录音音量");
				mParamsModelBean.setType("int");
				break;
			case 4://音效编号
				mParamsModelBean.setName("音效编号");
				mParamsModelBean.setType("int");
				break;
			// Indices 5–8 are typed "boolean" and reuse the first words of the names at 0–3 in the
			// same order, one flag for each of those four.
			case 5://话筒静音
				mParamsModelBean.setName("话筒静音");
				mParamsModelBean.setType("boolean");
				break;
			case 6://监听静音
				mParamsModelBean.setName("监听静音");
				mParamsModelBean.setType("boolean");
				break;
			case 7://伴奏静音
				mParamsModelBean.setName("伴奏静音");
				mParamsModelBean.setType("boolean");
				break;
			case 8://录音静音
				mParamsModelBean.setName("录音静音");
				mParamsModelBean.setType("boolean");
				break;
			// Index 9 is typed "int" and sits between the two "boolean" runs at 5–8 and 10–15.
			case 9://噪声门限
				mParamsModelBean.setName("噪声门限");
				mParamsModelBean.setType("int");
				break;
			// Indices 10–15 are all typed "boolean".
			case 10://混音开关
				mParamsModelBean.setName("混音开关");
				mParamsModelBean.setType("boolean");
				break;
			case 11://监听开关
				mParamsModelBean.setName("监听开关");
				mParamsModelBean.setType("boolean");
				break;
			case 12://混响开关
				mParamsModelBean.setName("混响开关");
				mParamsModelBean.setType("boolean");
				break;
			case 13://闪避开关
				mParamsModelBean.setName("闪避开关");
				mParamsModelBean.setType("boolean");
				break;
			case 14://电音开关
				mParamsModelBean.setName("电音开关");
				mParamsModelBean.setType("boolean");
				break;
			case 15://变声开关
				mParamsModelBean.setName("变声开关");
				mParamsModelBean.setType("boolean");
				break;
			// From 16 through 34 every case is typed "int".
			case 16://变声音量
				mParamsModelBean.setName("变声音量");
				mParamsModelBean.setType("int");
				break;
			case 17://变声等级
				mParamsModelBean.setName("变声等级");
				mParamsModelBean.setType("int");
				break;
			case 18://音阶
				mParamsModelBean.setName("音阶");
				mParamsModelBean.setType("int");
				break;
			case 19://基调
				mParamsModelBean.setName("基调");
				mParamsModelBean.setType("int");
				break;
			case 20://混响时长
				mParamsModelBean.setName("混响时长");
				mParamsModelBean.setType("int");
				break;
			case 21://空间广度
				mParamsModelBean.setName("空间广度");
				mParamsModelBean.setType("int");
				break;
			case 22://混响比例
				mParamsModelBean.setName("混响比例");
				mParamsModelBean.setType("int");
				break;
			case 23://混响音量
				mParamsModelBean.setName("混响音量");
				mParamsModelBean.setType("int");
				break;
			case 24://色彩平衡
				mParamsModelBean.setName("色彩平衡");
				mParamsModelBean.setType("int");
				break;
			// Indices 25–34 are named 均衡器_1 to 均衡器_10, so entry n sits at index n + 24; the
			// parameter numbers 0x19–0x22 written by BleCommands.buildEqFrame are 25–34, the same
			// range.
			case 25://均衡器_1
				mParamsModelBean.setName("均衡器_1");
				mParamsModelBean.setType("int");
				break;
			case 26://均衡器_2
				mParamsModelBean.setName("均衡器_2");
				mParamsModelBean.setType("int");
				break;
			case 27://均衡器_3
				mParamsModelBean.setName("均衡器_3");
				mParamsModelBean.setType("int");
				break;
			case 28://均衡器_4
				mParamsModelBean.setName("均衡器_4");
				mParamsModelBean.setType("int");
				break;
			case 29://均衡器_5
				mParamsModelBean.setName("均衡器_5");
				mParamsModelBean.setType("int");
				break;
			case 30://均衡器_6
				mParamsModelBean.setName("均衡器_6");
				mParamsModelBean.setType("int");
				break;
			case 31://均衡器_7
				mParamsModelBean.setName("均衡器_7");
				mParamsModelBean.setType("int");
				break;
			case 32://均衡器_8
				mParamsModelBean.setName("均衡器_8");
				mParamsModelBean.setType("int");
				break;
			case 33://均衡器_9
				mParamsModelBean.setName("均衡器_9");
				mParamsModelBean.setType("int");
				break;
			case 34://均衡器_10
				mParamsModelBean.setName("均衡器_10");
				mParamsModelBean.setType("int");
				break;
		}

		// With no default branch, an index outside 0–34, such as 35 or -1, returns a bean on which
		// this method set nothing.
		return mParamsModelBean;

	}
}
