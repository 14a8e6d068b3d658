/*
 * Supplies the Russian text for the interface as a string array where the position of each entry
 * is its key, so callers look up text by index. MultiME is told of the class load under the tag
 * "hj", both from the static initializer and from staticClinitSuperClone. The class keeps no
 * fields, so getStrings depends on no prior call.
 */
package unnamed;

import multime.MultiME;

public final class RussianStrings {
    static {
        // Registers the load as soon as the class is initialized, with the same call
        // staticClinitSuperClone makes.
        MultiME.classLoaded("hj");
    }

    /**
     * Each call allocates and fills a new array, so a caller may change its copy without affecting
     * later calls. Inserting or reordering entries shifts every index after that point.
     */
    public final String[] getStrings() {
        // The length has to be the highest index plus one, 103 + 1 = 104. Adding an entry without
        // raising it throws ArrayIndexOutOfBoundsException.
        String[] strings = new String[104];
        strings[ 0] = "Меню";
        strings[ 1] = "Изменить";
        strings[ 2] = "Сохранить";
        strings[ 3] = "Сохранить как";
        strings[ 4] = "Просмотр";
        strings[ 5] = "Закрыть";
        strings[ 6] = "Редактирование";
        strings[ 7] = "Игнорировать изменения???";
        strings[ 8] = "Да";
        strings[ 9] = "Нет";
        strings[10] = "В конец";
        strings[11] = "OK";
        strings[12] = "Отмена";
        strings[13] = "Цвет";
        strings[14] = "Назад";
        strings[15] = "Опции";
        strings[16] = "Открыть";
        strings[17] = "Создать файл";
        strings[18] = "Создать папку";
        strings[19] = "Переименовать";
        strings[20] = "Вставить";
        strings[21] = "Копировать";
        strings[22] = "Вырезать";
        strings[23] = "Атрибуты";
        strings[24] = "Удалить";
        strings[25] = "Новый файл";
        strings[26] = "Создать папку";
        strings[27] = "Имя папки:";
        strings[28] = "Имя файла:";
        strings[29] = "Только чтение";
        // Entries 30, 31 and 33 end in a line break, so any text appended to one of them starts on
        // a new line.
        strings[30] = "Размер:\n";
        strings[31] = "байт\n";
        strings[32] = "Последний раз изменялся :\n";
        strings[33] = "Свободно:\n";
        strings[34] = "Кодировка";
        strings[35] = "Ошибка!!!";
        strings[36] = "Переписать???";
        // Entry 37 ends with a space and entry 38 starts with one, so a name placed between them
        // is set off by spaces on both sides.
        strings[37] = "Файл ";
        strings[38] = " уже существует. Переписать его???";
        strings[39] = "Настройки";
        strings[40] = "Цвет фона";
        strings[41] = "Цвет текста";
        strings[42] = "Шрифт";
        strings[43] = "Маленький";
        strings[44] = "Средний";
        strings[45] = "Большой";
        strings[46] = "Последние";
        strings[47] = "Создать";
        strings[48] = "Открыть";
        strings[49] = "Помощь";
        strings[50] = "О программе";
        strings[51] = "Выход";
        // One long entry with embedded line breaks, so it shows as many lines from a single index.
        strings[52] = "Программа TextEditor предназначена для редактирования текстовых файлов на сотовых телефонах Siemens x55/x60/x65/x70/x75, телефонов с поддержкой JSR75...\n\nВерсия:1.1\nАвтор: editor\n E-mail:\n editor@mail.example\n admin@mail.example\nWWW:\n www.editor-site.example\nWAP:\n wap.editor-site.example\nICQ:\n 100000000\nIRC:\n irc.run.net #j2me\n";
        strings[53] = ">>>>>>>>>>";
        strings[54] = "Вернуться к";
        strings[55] = "Новый";
        strings[56] = "Чистый";
        strings[57] = "WML-страница";
        strings[58] = "HTML-страница";
        strings[59] = "Очистить";
        strings[60] = "Язык";
        strings[61] = "Вставить";
        strings[62] = "Ссылка";
        strings[63] = "Изображение";
        strings[64] = "Перевод строки";
        strings[65] = "Абзац";
        strings[66] = "Жирный текст";
        strings[67] = "Курсивный текст";
        strings[68] = "Подчеркнутый текст";
        strings[69] = "HEX";
        strings[70] = "3 DEC";
        strings[71] = "DEC";
        strings[72] = "Скрытый";
        strings[73] = "Удалить экран";
        strings[74] = "Удалить HTML";
        strings[75] = "Горячие клавиши";
        strings[76] = "Удаление тегов";
        strings[77] = "Вверх";
        strings[78] = "Вниз";
        strings[79] = "На страницу вверх";
        strings[80] = "На страницу вниз";
        strings[81] = "Редактировать";
        strings[82] = "Сохранить";
        strings[83] = "Удалить экран";
        strings[84] = "Удалить HTML";
        strings[85] = "Закрыть";
        strings[86] = "Открыть";
        strings[87] = "Меню";
        strings[88] = "Следующий документ";
        strings[89] = "Предыдущий документ";
        strings[90] = "Сохранить как";
        strings[91] = "Нажмите клавишу";
        strings[92] = "Очистить";
        strings[93] = "Для полной смены языковых настроек необходимо перезапустить приложение...";
        strings[94] = "Удалить HTML?";
        // Entries 95 through 103 hold a heading and then eight options in order: none, three
        // rotations, reflection, and reflection plus each of the three rotations.
        strings[95] = "Поворот экрана";
        strings[96] = "Нет";
        strings[97] = "90°";
        strings[98] = "180°";
        strings[99] = "270°";
        strings[100] = "Отражение";
        strings[101] = "Отражение + 90°";
        strings[102] = "Отражение + 180°";
        strings[103] = "Отражение + 270°";
        return strings;
    }

    /**
     * Repeats the static initializer's registration for callers that invoke it directly.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hj");
    }

    /**
     * Left empty because the class has no static state to reset.
     */
    public static void staticSuperCleaningRoutine() {}
}
